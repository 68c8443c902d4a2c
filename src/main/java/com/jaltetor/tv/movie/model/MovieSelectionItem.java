/*
 * One selectable playback entry, built from a MovieDetailResource together with the
 * MovieSelectionTypeItem it belongs to. It copies the resource's action, name, type, address,
 * parse address, timeout and play type. The resource type, type name and VIP flag come from the
 * type item. It also holds playback and UI state: select and focus flags for the normal and
 * full-screen views, whether an ad played successfully, an ad countdown, and whether to show the
 * non-wifi tip. typeIdString and groupIdString are filled through setters after construction.
 */
package com.jaltetor.tv.movie.model;

import app.util.IdGenerator;

import com.lorbetro.tv.yiqikantv.mode.MovieDetailResource;

public class MovieSelectionItem {
    /**
     * Generated per instance; setIdString can replace it.
     */
    private String idString = IdGenerator.generateId();
    private String action;
    private String name;
    private String type;
    private String address;
    private String parseAddress;
    /**
     * Stored exactly as MovieDetailResource.getTimeOut returns it; this class applies no unit or
     * bounds.
     */
    private long timeOut;
    private String playType;
    private String typeIdString;
    private String groupIdString;
    private boolean isSelect = false;
    private boolean isFocus = false;
    private boolean isFullScreenFocus = false;
    private boolean isPlayAdSuccess = false;
    /**
     * Starts at -1 rather than 0 and keeps that value until setAdCountDownSeconds is called.
     */
    private int adCountDownSeconds = -1;
    // 是否提示用户 切换到wifi下
    private boolean isShowNotWifiTips = false;

    private String resourcesType;
    private String resourcesTypeName;
    private boolean isVipResourcesType;

    /**
     * Leaves strings null, timeOut 0, every flag false and adCountDownSeconds -1.
     */
    public MovieSelectionItem() {

    }

    /**
     * Neither argument may be null. typeIdString and groupIdString are not set here, so a caller
     * that links the item to its type and group must call those setters afterwards.
     */
    public MovieSelectionItem(MovieDetailResource detailResource, MovieSelectionTypeItem typeItem) {
        this.action = detailResource.getAction();
        this.name = detailResource.getName();
        this.type = detailResource.getType();
        this.address = detailResource.getAddress();
        this.parseAddress = detailResource.getParseAddress();
        this.timeOut = detailResource.getTimeOut();
        this.playType = detailResource.getPlayType();
        // These three come from the type item, not the resource, so every item built with the same
        // type item shares them.
        this.resourcesType = typeItem.getType();
        this.resourcesTypeName = typeItem.getTypeName();
        this.isVipResourcesType = typeItem.isVipResourcesType();
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isPlayAdSuccess() {
        return isPlayAdSuccess;
    }

    public void setPlayAdSuccess(boolean playAdSuccess) {
        isPlayAdSuccess = playAdSuccess;
    }

    public int getAdCountDownSeconds() {
        return adCountDownSeconds;
    }

    public void setAdCountDownSeconds(int adCountDownSeconds) {
        this.adCountDownSeconds = adCountDownSeconds;
    }

    public String getIdString() {
        return idString;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getParseAddress() {
        return parseAddress;
    }

    public void setParseAddress(String parseAddress) {
        this.parseAddress = parseAddress;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeIdString() {
        return typeIdString;
    }

    public void setTypeIdString(String typeIdString) {
        this.typeIdString = typeIdString;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public boolean isFullScreenFocus() {
        return isFullScreenFocus;
    }

    public void setFullScreenFocus(boolean fullScreenFocus) {
        isFullScreenFocus = fullScreenFocus;
    }

    public String getGroupIdString() {
        return groupIdString;
    }

    public void setGroupIdString(String groupIdString) {
        this.groupIdString = groupIdString;
    }

    public boolean isShowNotWifiTips() {
        return isShowNotWifiTips;
    }

    public void setShowNotWifiTips(boolean showNotWifiTips) {
        isShowNotWifiTips = showNotWifiTips;
    }

    public String getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(String resourcesType) {
        this.resourcesType = resourcesType;
    }

    public String getResourcesTypeName() {
        return resourcesTypeName;
    }

    public void setResourcesTypeName(String resourcesTypeName) {
        this.resourcesTypeName = resourcesTypeName;
    }

    public boolean isVipResourcesType() {
        return isVipResourcesType;
    }

    public void setVipResourcesType(boolean vipResourcesType) {
        isVipResourcesType = vipResourcesType;
    }

    @Override
    public String toString() {
        // The ids, focus flags, wifi tip flag and resource type fields are left out of this
        // string.
        return "MovieSelectionItem{" +
                "action='" + action + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", address='" + address + '\'' +
                ", parseAddress='" + parseAddress + '\'' +
                ", timeOut=" + timeOut +
                ", playType='" + playType + '\'' +
                ", isSelect=" + isSelect +
                ", isPlayAdSuccess=" + isPlayAdSuccess +
                ", adCountDownSeconds=" + adCountDownSeconds +
                '}';
    }
}
