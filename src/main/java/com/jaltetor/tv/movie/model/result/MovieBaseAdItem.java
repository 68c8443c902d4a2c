/*
 * Describes a basic movie ad. Gson fills playUrl and title, while the click type, click movie ID
 * and click web URL carry no @SerializedName, so any JSON for them must use the Java field names.
 * isShowClickTips combines these three to decide whether the ad has a click target. The class
 * implements Serializable, so the MovieBaseAdClickType enum field travels with it.
 */
package com.jaltetor.tv.movie.model.result;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.enums.MovieBaseAdClickType;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * 电影基础广告内容
 */
public class MovieBaseAdItem implements Serializable {

    /**
     * 播放地址
     */
    @SerializedName("playUrl")
    private String playUrl;


    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 广告点击类型
     */
    private MovieBaseAdClickType adClickType;

    /**
     * 广告点击影片ID
     */
    private String adClickMovieId;

    /**
     * 广告点击WEB地址
     */
    private String adClickWebUrl;

    public String getAdClickMovieId() {
        return adClickMovieId;
    }

    public MovieBaseAdClickType getAdClickType() {
        return adClickType;
    }

    public String getAdClickWebUrl() {
        return adClickWebUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setAdClickMovieId(String adClickMovieId) {
        this.adClickMovieId = adClickMovieId;
    }

    public void setAdClickType(MovieBaseAdClickType adClickType) {
        this.adClickType = adClickType;
    }

    public void setAdClickWebUrl(String adClickWebUrl) {
        this.adClickWebUrl = adClickWebUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 是否显示点击提示内容
     */
    public boolean isShowClickTips() {

        // With no click type there is nothing to act on, and a switch on a null enum would throw
        // NullPointerException, so this returns false first.
        if (adClickType == null) {
            return false;
        }

        switch (adClickType) {
            // A type counts only when StringUtils.isEmpty reports its matching target as not
            // empty. For example, type movie with adClickMovieId "123" gives true. Type web with
            // only adClickMovieId set gives false, because adClickWebUrl is checked instead.
            case movie:
                return !StringUtils.isEmpty(adClickMovieId);
            case web:
                return !StringUtils.isEmpty(adClickWebUrl);
            // Any other click type shows no tips.
            default:
                return false;
        }

    }
}
