/*
 * Names the movie filter dimensions by lowercase string key and parses keys back through
 * equalsIgnoreCaseNullSafe.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum MovieFilterOptionType {
    category("category"),
    area("area"),
    year("year"),
    sort("sort"),
    type("type"),
    /**
     * The key differs from the constant name: freeType is stored and looked up as movieplaytype.
     */
    freeType("movieplaytype");
    private String value;

    private MovieFilterOptionType(String value) {
        this.value = value;
    }

    /**
     * Keys matching no constant fall back to category, the first constant.
     */
    public static MovieFilterOptionType valueOfValueIgnoreCase(String value) {

        for (MovieFilterOptionType myEnum : MovieFilterOptionType.values()) {
            if (StringUtils.equalsIgnoreCaseNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return category;
    }

    private MovieFilterOptionType() {
    }

    public String getValue() {
        return value;
    }
}
