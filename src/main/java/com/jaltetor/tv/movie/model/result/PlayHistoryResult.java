/*
 * Holds one play history record that Gson reads from JSON: ids, a name, an image, create and
 * modify times as longs, a watch time as a String, a user id and an isSchedule int. Three more
 * boolean flags, for select, multi-select and focus, have no @SerializedName and change only
 * through their setters in the code shown. The select and focus state therefore lives in the same
 * object as the server data.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * 电影查询播放记录
 */
public class PlayHistoryResult {
    /**
     * createTime and modifyTime are longs whose unit this class does not fix; a missing key gives
     * 0.
     */
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("historyType")
    private String historyType;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("isSchedule")
    private int isSchedule;
    @SerializedName("modifyTime")
    private long modifyTime;
    @SerializedName("name")
    private String name;
    @SerializedName("targetId")
    private String targetId;
    @SerializedName("userId")
    private int userId;
    /**
     * Unlike the long timestamps, watchTime is a String and is passed on exactly as sent.
     */
    @SerializedName("watchTime")
    private String watchTime;

    private boolean isSelect;
    private boolean isMultiSelect;

    /**
     * The explicit false matches the default that a boolean field already has.
     */
    private boolean isFocus = false;

    public long getCreateTime() {
        return createTime;
    }

    public String getHistoryType() {
        return historyType;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsSchedule() {
        return isSchedule;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUserId() {
        return userId;
    }

    public String getWatchTime() {
        return watchTime;
    }

    /**
     * The accessors drop the is prefix of the field name: isFocus() reads the flag and
     * setFocus(boolean) writes it.
     */
    public boolean isFocus() {
        return isFocus;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setHistoryType(String historyType) {
        this.historyType = historyType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsSchedule(int isSchedule) {
        this.isSchedule = isSchedule;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }
}
