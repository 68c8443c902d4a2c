/*
 * Holds one TV channel: where it sits in its category, its display data, its playback sources and
 * flags for playing, selected and focused. Every field is a plain get/set pair with no checks.
 * Related fields such as source, sourceList and sourceIndex stay in step only if whoever sets them
 * keeps them so. toString prints the identity, ordering, display and flag fields, but leaves out
 * the collection, source and share fields and the error countdown.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import java.util.List;

/**
 * 电视频道
 */
public class TVChannel {
    private long _id;

    /**
     * Same int type as TVCategory's categoryId; this class does not check that the category
     * exists.
     */
    private int categoryId;  // 所在分类

    private String collectionId;

    private String name;        // 频道名称

    private int sort;           // 频道分类中的排序ID

    private String icon;        // 频道图标

    private int level;          // 频道等级

    private int stationNumber;  // 频道台号

    private long updateTime;    // 最后更新时间

    private long createTime;    // 创建时间

    /**
     * A plain counter with no logic here; it starts at 0.
     */
    private int playErrorCountdown; //播放错误倒计时

    /**
     * Stays false until setPlaying is called; nothing here clears it on other channels.
     */
    private boolean isPlaying; // 是否正在播放

    private boolean isSelect; // 是否已经被选中

    private boolean isFocus; // 是否获取焦点

    /**
     * Not derived from sourceList; setting sourceIndex does not change this value.
     */
    private String source; // 当前播放源

    /**
     * Null until set; the setter keeps the caller's list reference rather than a copy.
     */
    private List<String> sourceList; // 播放源列表

    /**
     * No bounds check against sourceList: with 3 sources, any int, including 3 or -1, can be
     * stored.
     */
    private int sourceIndex; // 当前播放源索引

    private String shareContent; // 分享内容

    public int getCategoryId() {
        return categoryId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getPlayErrorCountdown() {
        return playErrorCountdown;
    }

    public String getShareContent() {
        return shareContent;
    }

    public int getSort() {
        return sort;
    }

    public String getSource() {
        return source;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public List<String> getSourceList() {
        return sourceList;
    }

    public int getStationNumber() {
        return stationNumber;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long get_id() {
        return _id;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayErrorCountdown(int playErrorCountdown) {
        this.playErrorCountdown = playErrorCountdown;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public void setSourceList(List<String> sourceList) {
        this.sourceList = sourceList;
    }

    public void setStationNumber(int stationNumber) {
        this.stationNumber = stationNumber;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
    /**
     * Leaves out collectionId, playErrorCountdown, source, sourceList, sourceIndex and
     * shareContent, so two channels can print the same while their sources differ.
     */
    @Override
    public String toString() {
        return "TVChannel{" +
                "_id=" + _id +
                ", categoryId=" + categoryId +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", icon='" + icon + '\'' +
                ", level=" + level +
                ", stationNumber=" + stationNumber +
                ", updateTime=" + updateTime +
                ", createTime=" + createTime +
                ", isSelect=" + isSelect +
                ", isFocus=" + isFocus +
                ", isPlaying=" + isPlaying +
                '}';
    }
}
