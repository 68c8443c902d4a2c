/*
 * Adds four fields to the inherited ad fields: a click-through link, a display duration, a type
 * string and a list of play URLs. Each is annotated with a JSON key equal to its field name, so
 * renaming a field leaves parsing unchanged, while editing an annotation value changes the key
 * Gson reads.
 */
package com.lorbetro.tv.yiqikantv.mode;

import com.jaltetor.tv.movie.model.result.MovieBaseAdItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 视频广告
 */
public class MovieDetailAdItem extends MovieBaseAdItem {

    /**
     * 广告链接地址
     */
    @SerializedName("openUrl")
    private String openUrl;

    /**
     * 广告停留时间
     */
    @SerializedName("keepTime")
    private int keepTime;

    /**
     * 广告类型
     */
    @SerializedName("type")
    private String type;

    @SerializedName("playUrlList")
    private List<String> playUrlList;

    public String getOpenUrl() {
        return openUrl;
    }

    /**
     * Returns 0 when the key is absent; this class fixes no unit for it.
     */
    public int getKeepTime() {
        return keepTime;
    }

    public List<String> getPlayUrlList() {
        return playUrlList;
    }

    public String getType() {
        return type;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setPlayUrlList(List<String> playUrlList) {
        this.playUrlList = playUrlList;
    }

    public void setType(String type) {
        this.type = type;
    }
}
