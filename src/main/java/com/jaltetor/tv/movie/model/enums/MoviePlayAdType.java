/*
 * Tags a play-screen ad by its string code, MovieHead or WebUrl, and parses codes back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum MoviePlayAdType {
    MovieHead("MovieHead"),
    WebUrl("WebUrl");
    private final String value;

    MoviePlayAdType(String value) {
        this.value = value;
    }

    /**
     * Any code other than the two declared ones returns WebUrl.
     */
    public static MoviePlayAdType valueOfValue(String value) {
        for (MoviePlayAdType myEnum : MoviePlayAdType.values()) {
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
