package com.lorbetro.tv.yiqikantv.mode.result;

import x7.c_2;

/**
 * Read-only: there are no setters, so unset strings stay null and unset ints stay 0.
 */
public class SelectionAreaCodeResult {

    @c_2("ename")
    private String ename;

    @c_2("cname")
    private String cname;

    @c_2("fee")
    private int fee;

    @c_2("areanum")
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
