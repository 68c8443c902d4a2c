/*
 * One hot-search entry, made of a display type, a title and a search keyword, plus an id string
 * that each instance creates for itself.
 */
package com.jaltetor.tv.movie.model;

import app.util.IdGenerator;

import com.jaltetor.tv.movie.model.enums.MovieHotSearchItemType;

public class MovieHotSearchItem {
    private MovieHotSearchItemType showType;
    private String title;
    private String keyword;
    /**
     * A fresh id comes from IdGenerator whenever an instance is built. setIdString can replace it
     * afterwards.
     */
    private String idString = IdGenerator.generateId();



    public void setShowType(MovieHotSearchItemType showType) {
        this.showType = showType;
    }

    public MovieHotSearchItemType getShowType() {
        return showType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getIdString() {
        return idString;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }
}
