package com.jaltetor.tv.movie.model.result;

import java.util.List;

import x7.c_2;

/**
 * Start-ad entry of a movie detail response. When a key is absent, keepTime and weights read as 0
 * and every reference field is null.
 */
public class MovieDetailResultResourcesMovieStartAd {

    @c_2("advertisingName")
    private String advertisingName;

    @c_2("keepTime")
    private int keepTime;

    @c_2("openUrl")
    private String openUrl;

    @c_2("playUrl")
    private String playUrl;

    @c_2("playUrlInfo")
    private MovieDetailResultResourcesMovieStartAdChildInfo playUrlInfo;

    /**
     * playUrl, playUrlInfo and playUrlList are stored independently, and nothing in this class
     * keeps them in agreement.
     */
    @c_2("playUrlList")
    private List<String> playUrlList;

    @c_2("tip")
    private String tip;

    @c_2("weights")
    private int weights;

    public String getAdvertisingName() {
        return advertisingName;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public MovieDetailResultResourcesMovieStartAdChildInfo getPlayUrlInfo() {
        return playUrlInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up here.
     */
    public List<String> getPlayUrlList() {
        return playUrlList;
    }

    public String getTip() {
        return tip;
    }

    public int getWeights() {
        return weights;
    }

    public void setAdvertisingName(String advertisingName) {
        this.advertisingName = advertisingName;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlayUrlInfo(MovieDetailResultResourcesMovieStartAdChildInfo playUrlInfo) {
        this.playUrlInfo = playUrlInfo;
    }

    public void setPlayUrlList(List<String> playUrlList) {
        this.playUrlList = playUrlList;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setWeights(int weights) {
        this.weights = weights;
    }
}
