/*
 * Holds one recommendation ad, the type used both for the home marquee list and inside in-list
 * banner groups. Every field is a String filled by Gson from the key of the same name, so a
 * missing key leaves null and no value is checked or converted. Three fields name a destination:
 * movieId, openUrl and linkAddress. The type and module fields are kept as raw strings, and this
 * class does not choose among the destinations.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * 主要电影推荐广告
 */
public class MainMovieRecommendAdResult {

    /**
     * 广告ID
     */
    @SerializedName("adId")
    private String adId;

    /**
     * 封面图片地址
     */
    @SerializedName("imgUrl")
    private String imgUrl;

    /**
     * 链接地址
     */
    @SerializedName("linkAddress")
    private String linkAddress;

    /**
     * 位置
     */
    @SerializedName("module")
    private String module;

    /**
     * 影片ID
     */
    @SerializedName("movieId")
    private String movieId;

    /**
     * 打开地址
     */
    @SerializedName("openUrl")
    private String openUrl;

    /**
     * 提醒
     */
    @SerializedName("reminder")
    private String reminder;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 广告类型
     */
    @SerializedName("type")
    private String type;

    /**
     * adId comes from the key adId here, while InterstitialAdItemResult takes its adId from the
     * key id.
     */
    public String getAdId() {
        return adId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    /**
     * module is returned as the server sent it, and no set of allowed values is fixed here.
     */
    public String getModule() {
        return module;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    /**
     * The reminder text is returned unchanged and may be null.
     */
    public String getReminder() {
        return reminder;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
