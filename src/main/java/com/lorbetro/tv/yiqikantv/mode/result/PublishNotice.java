package com.lorbetro.tv.yiqikantv.mode.result;

/**
 * System notice from config/systemNotice: text, how often it shows (type) and an optional link.
 */
public class PublishNotice {

    private String content;
    private int type;
    private String url;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
