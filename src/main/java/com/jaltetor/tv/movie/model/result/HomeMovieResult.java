/*
 * Holds the home screen's movie payload as Gson parses it: the JSON keys named in each
 * @SerializedName annotation fill the fields directly, so the accessors play no part in parsing.
 * Its lists nest the other result types. Resources hold HomeMovieResultResources sections and
 * topBanners hold HomeMovieResultTopBannersItem entries. Both ad lists carry
 * MainMovieRecommendAdResult data, and the in-list one wraps it in
 * MainMovieRecommendAdInListBannersResult groups.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 首页电影
 */
public class HomeMovieResult {

    /**
     * 列表里面嵌套推荐位广告
     */
    @SerializedName("adInListBanners")
    private List<MainMovieRecommendAdInListBannersResult> adInListBanners;

    /**
     * 滚动消息推荐位广告
     */
    @SerializedName("adMarquee")
    private List<MainMovieRecommendAdResult> adMarquee;

    /**
     * 是否有顶部广告标题
     */
    @SerializedName("isHaveTopBanners")
    private boolean isHaveTopBanners;

    /**
     * 资源列表
     */
    @SerializedName("resources")
    private List<HomeMovieResultResources> resources;

    /**
     * 顶部推荐广告标题
     */
    @SerializedName("topBanners")
    private List<HomeMovieResultTopBannersItem> topBanners;

    /**
     * Each list getter returns the field itself, so it is null when the key was absent, and
     * changes made through the returned list show up in this object.
     */
    public List<MainMovieRecommendAdInListBannersResult> getAdInListBanners() {
        return adInListBanners;
    }

    public List<MainMovieRecommendAdResult> getAdMarquee() {
        return adMarquee;
    }

    public List<HomeMovieResultResources> getResources() {
        return resources;
    }

    public List<HomeMovieResultTopBannersItem> getTopBanners() {
        return topBanners;
    }

    /**
     * Returns false when the isHaveTopBanners key was absent, since Gson leaves a missing
     * primitive at its default. This flag is stored apart from topBanners and is not derived from
     * whether that list is empty.
     */
    public boolean isHaveTopBanners() {
        return isHaveTopBanners;
    }

    public void setAdInListBanners(List<MainMovieRecommendAdInListBannersResult> adInListBanners) {
        this.adInListBanners = adInListBanners;
    }

    public void setAdMarquee(List<MainMovieRecommendAdResult> adMarquee) {
        this.adMarquee = adMarquee;
    }

    /**
     * The setter name drops the is prefix but writes the same field that Gson fills from
     * isHaveTopBanners.
     */
    public void setHaveTopBanners(boolean haveTopBanners) {
        isHaveTopBanners = haveTopBanners;
    }

    public void setResources(List<HomeMovieResultResources> resources) {
        this.resources = resources;
    }

    public void setTopBanners(List<HomeMovieResultTopBannersItem> topBanners) {
        this.topBanners = topBanners;
    }
}
