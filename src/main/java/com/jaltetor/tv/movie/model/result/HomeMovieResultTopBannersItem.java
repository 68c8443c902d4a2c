/*
 * Holds one top banner entry from the home response, filled by Gson from six keys: an image URL, a
 * movie ID, an open URL, an int sort value, a title and a type string. It has no behaviour beyond
 * accessors, and how the type relates to movieId or openUrl is not decided here.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * 首页顶部推荐广告标题
 */
public class HomeMovieResultTopBannersItem {

    /**
     * 图片地址
     */
    @SerializedName("imgUrl")
    private String imgUrl;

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
     * 序列值
     */
    @SerializedName("sort")
    private int sort;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 类型
     */
    @SerializedName("type")
    private String type;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    /**
     * Returns 0 when the sort key is absent, since Gson leaves missing primitives at their
     * default. This class sorts nothing itself.
     */
    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
