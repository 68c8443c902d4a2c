/*
 * Names the kinds of rows on the home movie list by string code, from Banner to AdInListBanners,
 * and parses codes back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum HomeMovieItemType {
    Banner("Banner"),
    Recommended("Recommended"),
    AdMarquee("AdMarquee"),
    AdInListBanners("AdInListBanners");
    private String value;

    private HomeMovieItemType(String value) {
        this.value = value;
    }

    /**
     * Unmatched codes, such as "Footer", resolve to Recommended rather than to the first constant,
     * Banner.
     */
    public static HomeMovieItemType valueOfValue(String value) {
        for (HomeMovieItemType myEnum : HomeMovieItemType.values()) {
            if (StringUtils.equalsStringNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return Recommended;
    }

    private HomeMovieItemType() {
    }

    public String getValue() {
        return value;
    }
}
