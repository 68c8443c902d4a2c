/*
 * Holds a content URL, picture path and title as a mutable value object, filled through setters
 * and read through getters; MoviesBinnerParseBean keeps a list of these.
 */
package com.lorbetro.tv.yiqikantv.json;

public class BinnerItem {
    private String contentUrl;
    private String picPath;
    private String title;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "BinnerItem{" +
                "contentUrl='" + contentUrl + '\'' +
                ", picPath='" + picPath + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
