/*
 * Groups recommendation ads shown inside the home list under one typeName. Gson parses each entry
 * from the recommendDtos key as a MainMovieRecommendAdResult.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 列表内推荐广告
 */
public class MainMovieRecommendAdInListBannersResult {

    /**
     * 推荐数据列表
     */
    @SerializedName("recommendDtos")
    private List<MainMovieRecommendAdResult> recommendDtos;

    /**
     * 类型名称
     */
    @SerializedName("typeName")
    private String typeName;

    /**
     * Returns the stored list itself, or null if recommendDtos was absent.
     */
    public List<MainMovieRecommendAdResult> getRecommendDtos() {
        return recommendDtos;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setRecommendDtos(List<MainMovieRecommendAdResult> recommendDtos) {
        this.recommendDtos = recommendDtos;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
