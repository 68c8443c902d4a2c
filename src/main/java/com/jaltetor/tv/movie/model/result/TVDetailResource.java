/*
 * Describes one playback source: a display name, a raw address and a separately settable parse
 * address, plus per-source flags isSelect, isPlayAdSuccess and isShowNotWifiTips and a countdown
 * and timeout. It has no logic beyond field access and implements Serializable, so every field
 * takes part in Java serialization.
 */
package com.jaltetor.tv.movie.model.result;

import java.io.Serializable;

public class TVDetailResource
    implements Serializable
{
    private int adCountDownSeconds;
    private String address;
    private boolean isPlayAdSuccess = false;
    private boolean isSelect = false;
    private boolean isShowNotWifiTips = false;
    private String name;
    private String parseAddress;
    /**
     * Left at 0 by both constructors until setTimeOut is called.
     */
    private long timeOut;

    public TVDetailResource() {
        // -1 marks that no countdown value has been set yet; without this line the int field would
        // start at 0.
        this.adCountDownSeconds = -1;
    }

    public TVDetailResource(int paramInt, String paramString) {
        // Index 2 gives the name 线路2. address and parseAddress start as the same string and can
        // diverge later through setParseAddress.
        this.name = ("线路" + paramInt);
        this.address = paramString;
        this.parseAddress = paramString;
        this.adCountDownSeconds = -1;
    }

    public int getAdCountDownSeconds() {
        return this.adCountDownSeconds;
    }

    public String getAddress() {
        return this.address;
    }

    public String getName() {
        return this.name;
    }

    public String getParseAddress() {
        return this.parseAddress;
    }

    public long getTimeOut() {
        return this.timeOut;
    }

    public boolean isPlayAdSuccess() {
        return this.isPlayAdSuccess;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public boolean isShowNotWifiTips()
    {
        return this.isShowNotWifiTips;
    }

    public void setAdCountDownSeconds(int paramInt) {
        this.adCountDownSeconds = paramInt;
    }

    public void setAddress(String paramString) {
        this.address = paramString;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public void setParseAddress(String paramString) {
        this.parseAddress = paramString;
    }

    public void setPlayAdSuccess(boolean paramBoolean) {
        this.isPlayAdSuccess = paramBoolean;
    }

    public void setSelect(boolean paramBoolean) {
        this.isSelect = paramBoolean;
    }

    public void setShowNotWifiTips(boolean paramBoolean) {
        this.isShowNotWifiTips = paramBoolean;
    }

    public void setTimeOut(long paramLong) {
        this.timeOut = paramLong;
    }
}
