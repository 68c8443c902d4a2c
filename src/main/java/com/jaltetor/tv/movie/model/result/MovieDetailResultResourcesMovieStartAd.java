/*
 * Holds one start ad as Gson reads it from JSON, filling each field from the key in its
 * @SerializedName. Ad addresses come at three levels of detail: a single playUrl, a playUrlList of
 * plain strings, and a nested playUrlInfo whose own list holds fuller per-entry records. The class
 * has only plain getters and setters and checks nothing, so a key missing from the JSON leaves an
 * object field null and an int field 0.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MovieDetailResultResourcesMovieStartAd {

    @SerializedName("advertisingName")
    private String advertisingName;

    /**
     * Because this is a primitive int, a missing or null "keepTime" reads as 0, and callers cannot
     * tell an absent value from a real zero.
     */
    @SerializedName("keepTime")
    private int keepTime;

    @SerializedName("openUrl")
    private String openUrl;

    @SerializedName("playUrl")
    private String playUrl;

    @SerializedName("playUrlInfo")
    private MovieDetailResultResourcesMovieStartAdChildInfo playUrlInfo;

    @SerializedName("playUrlList")
    private List<String> playUrlList;

    @SerializedName("tip")
    private String tip;

    @SerializedName("weights")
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
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object.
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
