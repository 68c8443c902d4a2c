/*
 * Tags a home child item with one of two string codes, MovieHead or WebUrl, and parses codes back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum HomeMovieChildItemType {
    MovieHead("MovieHead"),
    WebUrl("WebUrl");
    private String value;

    private HomeMovieChildItemType(String value) {
        this.value = value;
    }

    /**
     * Returns the first constant whose code matches in declared order; any other string falls back
     * to WebUrl.
     */
    public static HomeMovieChildItemType valueOfValue(String value) {
        for (HomeMovieChildItemType myEnum : HomeMovieChildItemType.values()) {
            if (StringUtils.equalsStringNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return WebUrl;
    }

    private HomeMovieChildItemType() {
    }

    public String getValue() {
        return value;
    }
}
