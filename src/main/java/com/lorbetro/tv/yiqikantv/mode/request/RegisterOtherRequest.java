/*
 * Gson body with a username, an isVip flag and a sign with ts, each field mapped to its JSON key
 * by @SerializedName.
 */
package com.lorbetro.tv.yiqikantv.mode.request;

import com.google.gson.annotations.SerializedName;

public class RegisterOtherRequest {


    @SerializedName("sign")
    private String sign;
    @SerializedName("ts")
    private long ts;
    @SerializedName("username")
    private String username;

    /**
     * The JSON key stays isVip even though the accessors are named isVip and setVip; the flag is
     * false until setVip is called.
     */
    @SerializedName("isVip")
    private boolean isVip;

    public String getSign() {
        return sign;
    }

    public long getTs() {
        return ts;
    }

    public String getUsername() {
        return username;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
