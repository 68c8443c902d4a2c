/*
 * Describes an ad played around a movie, as Gson parses it. It holds a name, timing values in
 * gapPlaySecond and keepTime, and a play type. It also holds three sources for what to play: a
 * single playUrl, a playUrlList of strings, and a nested playUrlInfo whose list holds
 * MovieDetailResultResourcesMoviePlayingAdChild entries. The roundRobin and weights fields are
 * plain ints too. Nothing here chooses among the sources or applies the timing. Missing numbers
 * become 0 and missing objects become null.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 电影播放广告
 */
public class MovieDetailResultResourcesMoviePlayingAd {

    /**
     * 广告标题
     */
    @SerializedName("advertisingName")
    private String advertisingName;

    /**
     * 间隔播放秒数
     */
    @SerializedName("gapPlaySecond")
    private int gapPlaySecond;

    /**
     * 播放时长
     */
    @SerializedName("keepTime")
    private int keepTime;

    /**
     * 打开地址
     */
    @SerializedName("openUrl")
    private String openUrl;

    /**
     * 播放类型
     */
    @SerializedName("playType")
    private int playType;

    /**
     * 播放地址
     */
    @SerializedName("playUrl")
    private String playUrl;

    /**
     * 播放信息
     */
    @SerializedName("playUrlInfo")
    private MovieDetailResultResourcesMoviePlayingAdChildInfo playUrlInfo;

    /**
     * 播放地址列表
     */
    @SerializedName("playUrlList")
    private List<String> playUrlList;

    /**
     * 轮询次数
     */
    @SerializedName("roundRobin")
    private int roundRobin;

    /**
     * 提示
     */
    @SerializedName("tip")
    private String tip;

    /**
     * 权重
     */
    @SerializedName("weights")
    private int weights;

    public String getAdvertisingName() {
        return advertisingName;
    }

    /**
     * A 0 from a missing gapPlaySecond key cannot be told apart from a real 0.
     */
    public int getGapPlaySecond() {
        return gapPlaySecond;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public int getPlayType() {
        return playType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * playUrlInfo is a nested object whose list comes from its own playAdUrl key. Both this object
     * and that list can be null, so callers reaching into it must check each level.
     */
    public MovieDetailResultResourcesMoviePlayingAdChildInfo getPlayUrlInfo() {
        return playUrlInfo;
    }

    /**
     * Returns the stored list of URL strings itself, or null when the key is missing.
     */
    public List<String> getPlayUrlList() {
        return playUrlList;
    }

    public int getRoundRobin() {
        return roundRobin;
    }

    public String getTip() {
        return tip;
    }

    /**
     * weights and roundRobin are stored as received, and this class applies no weighting or
     * rotation.
     */
    public int getWeights() {
        return weights;
    }

    public void setAdvertisingName(String advertisingName) {
        this.advertisingName = advertisingName;
    }

    public void setGapPlaySecond(int gapPlaySecond) {
        this.gapPlaySecond = gapPlaySecond;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlayUrlInfo(MovieDetailResultResourcesMoviePlayingAdChildInfo playUrlInfo) {
        this.playUrlInfo = playUrlInfo;
    }

    public void setPlayUrlList(List<String> playUrlList) {
        this.playUrlList = playUrlList;
    }

    public void setRoundRobin(int roundRobin) {
        this.roundRobin = roundRobin;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setWeights(int weights) {
        this.weights = weights;
    }
}
