/*
 * Carries the base-info block of the detail introduction page: the movie detail, an ad result, a
 * sport flag and two widths. A new instance gets an id from IdGenerator, and setIdString may
 * replace it. Every other field stays null, false or 0 until its setter is called.
 */
package com.jaltetor.tv.movie.model;

import com.lorbetro.tv.yiqikantv.mode.MovieDetail;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;

import app.util.IdGenerator;

/**
 * 动漫详情，简介页面的显示数据项中的基本动漫信息的单项数据模型
 */
public class MovieDetailIntroductionItemMovieBaseInfo {

    public MovieDetailIntroductionItemMovieBaseInfo() {
        this.idString = IdGenerator.generateId();
    }

    // 每组数据的唯一标识
    private String idString;

    private MovieDetail movieDetail;

    private MovieDetailIntroductionAdResult introductionAdResult;

    /**
     * False until setSportType(true) is called.
     */
    private boolean isSportType;

    /**
     * Both widths are stored as given, with no unit conversion or range check in this class.
     */
    private int itemWidth;
    private int introductionWidth;

    public String getIdString() {
        return idString;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getIntroductionWidth() {
        return introductionWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setIntroductionWidth(int introductionWidth) {
        this.introductionWidth = introductionWidth;
    }

    public MovieDetail getMovieDetail() {
        return movieDetail;
    }

    public MovieDetailIntroductionAdResult getIntroductionAdResult() {
        return introductionAdResult;
    }

    public boolean isSportType() {
        return isSportType;
    }

    public void setMovieDetail(MovieDetail movieDetail) {
        this.movieDetail = movieDetail;
    }

    public void setIntroductionAdResult(MovieDetailIntroductionAdResult introductionAdResult) {
        this.introductionAdResult = introductionAdResult;
    }

    public void setSportType(boolean sportType) {
        isSportType = sportType;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }
}
