/*
 * Holds one entry in a playing ad's list: a display type string, a keepTime int, a target string
 * and a url. Gson sets each from its key.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * 电影播放广告子级
 */
public class MovieDetailResultResourcesMoviePlayingAdChild {

    /**
     * 显示类型
     */
    @SerializedName("displayType")
    private String displayType;

    /**
     * 时长
     */
    @SerializedName("keepTime")
    private int keepTime;

    /**
     * 连接地址
     */
    @SerializedName("target")
    private String target;

    /**
     * 地址
     */
    @SerializedName("url")
    private String url;

    public String getDisplayType() {
        return displayType;
    }

    /**
     * keepTime is 0 when the key is missing, and no unit is applied here.
     */
    public int getKeepTime() {
        return keepTime;
    }

    /**
     * target and url are separate strings, and nothing here relates one to the other.
     */
    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
