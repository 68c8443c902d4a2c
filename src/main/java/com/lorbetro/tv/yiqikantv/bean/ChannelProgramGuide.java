/*
 * Describes one entry of a channel's program guide: its time, title, optional play URL and guide
 * id, plus live, selected and play-state markers. All of these are plain fields with getters and
 * setters. The class implements Serializable, so an entry can go through Java serialization; with
 * no serialVersionUID declared, the runtime computes one from the class shape.
 */
package com.lorbetro.tv.yiqikantv.bean;

import java.io.Serializable;

public class ChannelProgramGuide implements Serializable {

    private String playTime;//节目时间
    private String programTitle;//节目标题
    private boolean isLiveing = false; //正在直播
    /**
     * This class gives the int no meaning of its own; it defaults to 0 until setPlayState is
     * called.
     */
    private int playState;
    private boolean isSelecte = false;//选择选择
    private String playUrl;//播放链接，没有就不传
    private String programGuideId;//节目列表id


    public int getPlayState() {
        return this.playState;
    }

    public String getPlayTime() {
        return this.playTime;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public String getProgramGuideId() {
        return this.programGuideId;
    }

    public String getProgramTitle() {
        return this.programTitle;
    }

    public boolean isLiveing() {
        return this.isLiveing;
    }

    public boolean isSelecte() {
        return this.isSelecte;
    }

    public void setLiveing(boolean isLiveing) {
        this.isLiveing = isLiveing;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setProgramGuideId(String programGuideId) {
        this.programGuideId = programGuideId;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public void setSelecte(boolean isSelecte) {
        this.isSelecte = isSelecte;
    }

    /**
     * Prints all seven fields; a null string field appears as the word null inside the quotes.
     */
    public String toString() {
        return "ChannelProgramGuide{playTime='" + this.playTime + "', programTitle='" + this.programTitle + "', isLiveing=" + this.isLiveing + ", playState=" + this.playState + ", isSelecte=" + this.isSelecte + ", playUrl='" + this.playUrl + "', programGuideId='" + this.programGuideId + "'}";
    }
}
