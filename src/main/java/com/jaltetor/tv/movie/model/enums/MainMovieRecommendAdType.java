/*
 * Tags a recommend ad by its string code, MovieHead or WebUrl, and parses codes back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum MainMovieRecommendAdType {
    MovieHead("MovieHead"),
    WebUrl("WebUrl");
    private final String value;

    MainMovieRecommendAdType(String value) {
        this.value = value;
    }

    /**
     * Scans in declared order; a code matching neither, such as "Video", yields WebUrl, so only a
     * MovieHead match selects MovieHead.
     */
    public static MainMovieRecommendAdType valueOfValue(String value) {
        for (MainMovieRecommendAdType myEnum : MainMovieRecommendAdType.values()) {
            if (StringUtils.equalsStringNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return WebUrl;
    }

    public String getValue() {
        return value;
    }

}
