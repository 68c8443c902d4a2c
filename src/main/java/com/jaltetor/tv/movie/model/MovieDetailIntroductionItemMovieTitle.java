/*
 * Mutable holder of one group title, which stays null until setTitle is called.
 */
package com.jaltetor.tv.movie.model;

/**
 * 动漫详情，简介页面的显示数据项中的分组标题
 */
public class MovieDetailIntroductionItemMovieTitle {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
