package com.jaltetor.tv.movie.model.result;

import json.JsonKey;

/**
 * 首页顶部推荐广告标题
 */
public class HomeMovieResultTopBannersItem {

    /**
     * 图片地址
     */
    @JsonKey("imgUrl")
    private String imgUrl;

    /**
     * 影片ID
     */
    @JsonKey("movieId")
    private String movieId;

    /**
     * 打开地址
     */
    @JsonKey("openUrl")
    private String openUrl;

    /**
     * 序列值
     */
    @JsonKey("sort")
    private int sort;

    /**
     * 标题
     */
    @JsonKey("title")
    private String title;

    /**
     * 类型
     */
    @JsonKey("type")
    private String type;

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Both movieId and openUrl are held. Nothing in this class decides which one a click uses.
     */
    public String getMovieId() {
        return movieId;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    /**
     * sort is a primitive int, so an unset value reads as 0. That cannot be told apart from an
     * explicit 0.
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
