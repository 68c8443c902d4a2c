/*
 * Describes one playable line of a sports match. The constructor turns a URL entry from the match
 * result into a server-fetched, locally played item, and copies the owning source's type, name and
 * VIP flag onto it. UI and playback code then track selection, focus, ad playback and non-Wi-Fi
 * prompt state on the same object through setters. The item is linked to its group and source
 * through groupIdString and typeIdString.
 */
package com.jaltetor.tv.movie.model;

import app.util.IdGenerator;

import com.lorbetro.tv.yiqikantv.bean.enums.ResourceAction;
import com.lorbetro.tv.yiqikantv.mode.enums.PlayType;
import com.jaltetor.tv.movie.model.result.SportDetailResultUrlInfoListItem;

/**
 *  体育选集
 */
public class SportSelectionItem {

    /**
     * 体育选集id
     */
    private String idString = IdGenerator.generateId();

    /**
     * 操作
     */
    private String action;

    /**
     * 名称
     */
    private String name;

    /**
     * 类型
     */
    private String type;

    /**
     * 地址
     */
    private String address;

    /**
     * 解析地址
     */
    private String parseAddress;

    /**
     * 超时时间
     */
    private long timeOut;

    /**
     * 播放类型
     */
    private String playType;

    /**
     * 选中
     */
    private boolean isSelect = false;

    /**
     * 获取焦点
     */
    private boolean isFocus = false;

    /**
     * 全屏获取焦点
     */
    private boolean isFullScreenFocus = false;

    /**
     * 资源播放类型
     */
    private String resourcesType;


    /**
     * 是否为VIP线路
     */
    private boolean isVipResourcesType;


    /**
     * 资源类型 名字
     */
    private String resourcesTypeName;

    /**
     * 是否播放成功过广告
     */
    private boolean isPlayAdSuccess = false;

    /**
     * 广告倒计时时间
     */
    private int adCountDownSeconds = -1;

    /**
     * 当前播放是否显示非wifi提示
     */
    private boolean isShowNotWifiTips = false;

    /**
     * 是否是宣传线路
     */
    private boolean isLineAddress = false;

    /**
     * This field and typeIdString are set by neither constructor; they stay null until their
     * setters run.
     */
    private String groupIdString;

    private String typeIdString;

    /**
     * Leaves action, name, address and the resource fields null, timeOut at 0 and
     * adCountDownSeconds at -1.
     */
    public SportSelectionItem() {
    }

    /**
     * Both arguments are dereferenced without a null check, so a null for either throws
     * NullPointerException.
     */
    public SportSelectionItem(SportDetailResultUrlInfoListItem playUrlInfoListItem, SportSelectionTypeItem sportSelectionTypeItem) {

        // Every item built here gets the ServerGet action value, whatever the URL entry holds.
        this.action = ResourceAction.ServerGet.getValue();

        this.name = playUrlInfoListItem.getSelectName();

        // Set to an empty string instead of being left null, so toString prints type='' for these
        // items.
        this.type = "";

        this.address = playUrlInfoListItem.getUrl();

        // parseAddress starts equal to address; the two hold the same URL until setParseAddress
        // changes it.
        this.parseAddress = playUrlInfoListItem.getUrl();

        // Items built here get -1L, unlike the 0 left by the no-argument constructor.
        this.timeOut = -1L;

        // Fixed to the PlayType.Local value regardless of the URL entry.
        this.playType = PlayType.Local.getValue();

        // These three resource fields come from the source item, so every entry built under one
        // source shares its type, name and VIP flag.
        this.resourcesType = sportSelectionTypeItem.getType();

        this.resourcesTypeName = sportSelectionTypeItem.getTypeName();

        this.isVipResourcesType = sportSelectionTypeItem.isVipResourcesType();
    }

    public String getAction() {
        return action;
    }

    public int getAdCountDownSeconds() {
        return adCountDownSeconds;
    }

    public String getAddress() {
        return address;
    }

    public String getGroupIdString() {
        return groupIdString;
    }

    public String getIdString() {
        return idString;
    }

    public String getName() {
        return name;
    }

    public String getParseAddress() {
        return parseAddress;
    }

    public String getPlayType() {
        return playType;
    }

    public String getResourcesType() {
        return resourcesType;
    }

    public String getResourcesTypeName() {
        return resourcesTypeName;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getType() {
        return type;
    }

    public String getTypeIdString() {
        return typeIdString;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isFullScreenFocus() {
        return isFullScreenFocus;
    }

    public boolean isLineAddress() {
        return isLineAddress;
    }

    public boolean isPlayAdSuccess() {
        return isPlayAdSuccess;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowNotWifiTips() {
        return isShowNotWifiTips;
    }

    public boolean isVipResourcesType() {
        return isVipResourcesType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdCountDownSeconds(int adCountDownSeconds) {
        this.adCountDownSeconds = adCountDownSeconds;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setFullScreenFocus(boolean fullScreenFocus) {
        isFullScreenFocus = fullScreenFocus;
    }

    public void setGroupIdString(String groupIdString) {
        this.groupIdString = groupIdString;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setLineAddress(boolean lineAddress) {
        isLineAddress = lineAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParseAddress(String parseAddress) {
        this.parseAddress = parseAddress;
    }

    public void setPlayAdSuccess(boolean playAdSuccess) {
        isPlayAdSuccess = playAdSuccess;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setResourcesType(String resourcesType) {
        this.resourcesType = resourcesType;
    }

    public void setResourcesTypeName(String resourcesTypeName) {
        this.resourcesTypeName = resourcesTypeName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowNotWifiTips(boolean showNotWifiTips) {
        isShowNotWifiTips = showNotWifiTips;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeIdString(String typeIdString) {
        this.typeIdString = typeIdString;
    }

    public void setVipResourcesType(boolean vipResourcesType) {
        isVipResourcesType = vipResourcesType;
    }

    @Override
    public String toString() {
        // Omits idString, the focus, resource, VIP and line flags, and both link ids, so two items
        // from different sources can print the same text.
        return "SportSelectionItem{" +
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
