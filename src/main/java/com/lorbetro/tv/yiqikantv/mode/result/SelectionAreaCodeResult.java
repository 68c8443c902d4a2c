/*
 * Read-only record of two names, a fee and an area number, filled by Gson under the SerializedName
 * keys. With no setters, Gson's field access is what sets them, and missing keys leave null or 0.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

import com.google.gson.annotations.SerializedName;

public class SelectionAreaCodeResult {

    @SerializedName("ename")
    private String ename;

    @SerializedName("cname")
    private String cname;

    @SerializedName("fee")
    private int fee;

    @SerializedName("areanum")
    private int areanum;

    public int getAreanum() {
        return areanum;
    }

    public String getCname() {
        return cname;
    }

    public String getEname() {
        return ename;
    }

    public int getFee() {
        return fee;
    }
}
