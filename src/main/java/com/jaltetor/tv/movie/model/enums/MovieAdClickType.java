/*
 * Names three ad click kinds by string code and parses codes back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum MovieAdClickType {
    Recommend("Recommend"),
    Marquee("Marquee"),
    MarAdvertisingImg("MarAdvertisingImg");
    private String value;

    private MovieAdClickType(String value) {
        this.value = value;
    }

    /**
     * Unmatched codes fall back to MarAdvertisingImg, the last constant, so a misspelt
     * "Recommends" is read as MarAdvertisingImg.
     */
    public static MovieAdClickType valueOfValue(String value) {
        for (MovieAdClickType myEnum : MovieAdClickType.values()) {
            if (StringUtils.equalsStringNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return MarAdvertisingImg;
    }

    private MovieAdClickType() {
    }

    public String getValue() {
        return value;
    }
}
