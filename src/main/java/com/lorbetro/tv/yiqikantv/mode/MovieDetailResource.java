/*
 * Holds one playable episode. The values read from JSON are name, type, action, address, timeOut,
 * parseAddress and playType. Four more fields hold playback state: selection, ad success, ad
 * countdown and whether the non-Wi-Fi tip was shown; they are changed through setters, and Gson
 * would also fill them if the JSON held keys with their names. Gson builds the item through the
 * implicit no-argument constructor, so the field initializers apply to parsed items too, and
 * Serializable carries both the parsed values and the state fields with the instance.
 */
package com.lorbetro.tv.yiqikantv.mode;

import java.io.Serializable;

public class MovieDetailResource implements Serializable {

    /**
     * 名称
     */
    private String name;

    /**
     * 类型
     */
    private String type;

    /**
     * 分类
     */
    private String action;

    /**
     * 播放地址
     */
    private String address;

    /**
     * 超时时间
     */
    private long timeOut;

    /**
     * 解析地址
     */
    private String parseAddress;

    /**
     * 播放类型
     */
    private String playType;

    /**
     * 是否选中
     */
    private boolean isSelect = false;

    /**
     * 广告是否播放成功
     */
    private boolean isPlayAdSuccess = false;

    /**
     * 广告倒计时
     */
    private int adCountDownSeconds = -1;

    /**
     * 是否显示过非WiFi提示
     */
    private boolean isShowNotWifiTips = false;

    public boolean isSelect() {
        return isSelect;
    }

    public String getAction() {
        return action;
    }

    /**
     * Starts at -1, so a value below 0 marks a countdown that was never set, apart from one that
     * has run down to 0.
     */
    public int getAdCountDownSeconds() {
        return adCountDownSeconds;
    }

    public String getAddress() {
        return address;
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
    /**
     * A long with no unit fixed by this class; 0 when absent from the JSON.
     */
    public long getTimeOut() {
        return timeOut;
    }

    public String getType() {
        return type;
    }

    public boolean isPlayAdSuccess() {
        return isPlayAdSuccess;
    }

    public boolean isShowNotWifiTips() {
        return isShowNotWifiTips;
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

    /**
     * Prints action, name, type, address, timeOut, playType and the selection flag; parseAddress
     * and the other three state fields do not appear.
     */
    @Override
    public String toString() {
        return "MovieDetailResource{" +
                "action='" + action + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", address='" + address + '\'' +
                ", timeOut=" + timeOut +
                ", playType='" + playType + '\'' +
                ", isSelecte=" + isSelect +
                '}';
    }
}
