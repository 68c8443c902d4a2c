/*
 * Groups one list of episodes with its display name, a type name, a VIP flag and two ad objects,
 * one for the start of the list and one shown during play. It only stores what Gson parses. The
 * explicit annotations pin each JSON key, so renaming a Java field leaves parsing unchanged, while
 * editing an annotation value changes the key that is read. Unlike MovieDetail and
 * MovieDetailResource, it does not declare Serializable.
 */
package com.lorbetro.tv.yiqikantv.mode;

import com.jaltetor.tv.movie.model.result.MovieDetailResultResourcesMoviePlayingAd;
import com.jaltetor.tv.movie.model.result.MovieDetailResultResourcesMovieStartAd;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One named playlist of episodes with its ads. Some SerializedName values differ from the field names:
 * "datalist" for dataList, "playAdvertising" for movieStartAd, and "playAdvertisingIn" for
 * moviePlayingAd.
 */
public class MovieDetailResultResources {

    /**
     * 播放列表名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 播放列表
     */
    @SerializedName("datalist")
    private List<MovieDetailResource> dataList;

    /**
     * 播放列表类型
     */
    @SerializedName("typeName")
    private String typeName;


    /**
     * VIP播放标记
     */
    @SerializedName("vipPlay")
    private int vipPlay;


    /**
     * 列表开始影片广告
     */
    @SerializedName("playAdvertising")
    private MovieDetailResultResourcesMovieStartAd movieStartAd;

    /**
     * 列表播放中影片广告
     */
    @SerializedName("playAdvertisingIn")
    private MovieDetailResultResourcesMoviePlayingAd moviePlayingAd;

    /**
     * Returns the stored list itself, so edits through it change this object; null when the JSON
     * carries no episode list.
     */
    public List<MovieDetailResource> getDataList() {
        return dataList;
    }

    /**
     * Null when this playlist's JSON has no in-play ad object.
     */
    public MovieDetailResultResourcesMoviePlayingAd getMoviePlayingAd() {
        return moviePlayingAd;
    }

    /**
     * Null when this playlist's JSON has no start ad object.
     */
    public MovieDetailResultResourcesMovieStartAd getMovieStartAd() {
        return movieStartAd;
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * An int flag whose values no code here interprets; 0 when the key is absent, the same as a
     * sent 0.
     */
    public int getVipPlay() {
        return vipPlay;
    }

    public void setDataList(List<MovieDetailResource> dataList) {
        this.dataList = dataList;
    }

    public void setMoviePlayingAd(MovieDetailResultResourcesMoviePlayingAd moviePlayingAd) {
        this.moviePlayingAd = moviePlayingAd;
    }

    public void setMovieStartAd(MovieDetailResultResourcesMovieStartAd movieStartAd) {
        this.movieStartAd = movieStartAd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setVipPlay(int vipPlay) {
        this.vipPlay = vipPlay;
    }
}
