package com.lorbetro.tv.yiqikantv.mode.result;

/**
 * One candidate API domain: its url, how it is checked ("ping" or "httpGet") and whether it
 * must pass the check.
 */
public class DomainListResultItem {

    private String url;
    private String checkType;
    private int isMustPass;

    public String getUrl() {
        return url;
    }

    public String getCheckType() {
        return checkType;
    }

    public int getIsMustPass() {
        return isMustPass;
    }
}
