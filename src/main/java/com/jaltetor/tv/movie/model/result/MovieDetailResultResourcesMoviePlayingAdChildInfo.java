/*
 * Wraps the list of playing ad entries. Gson fills playAdUrlList from the JSON key playAdUrl, so
 * the Java and JSON names differ.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 电影信息播放广告子级信息
 */
public class MovieDetailResultResourcesMoviePlayingAdChildInfo {

    /**
     * 广告播放列表
     */
    @SerializedName("playAdUrl")
    private List<MovieDetailResultResourcesMoviePlayingAdChild> playAdUrlList;

    /**
     * Returns the list itself, or null when playAdUrl is absent.
     */
    public List<MovieDetailResultResourcesMoviePlayingAdChild> getPlayAdUrlList() {
        return playAdUrlList;
    }

    public void setPlayAdUrlList(List<MovieDetailResultResourcesMoviePlayingAdChild> playAdUrlList) {
        this.playAdUrlList = playAdUrlList;
    }
}
