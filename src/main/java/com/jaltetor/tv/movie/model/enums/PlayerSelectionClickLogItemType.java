/*
 * Ties each constant to a string label; valueOfValue compares each label using
 * StringUtils.equalsStringNullSafe and returns Movie when none matches, so text such as "Music"
 * yields Movie.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum PlayerSelectionClickLogItemType {
    IpTv("IpTv"),
    Sports("Sports"),
    Movie("Movie");

    private String value;

    PlayerSelectionClickLogItemType(final String stringValue) {
        value = stringValue;
    }

    public static PlayerSelectionClickLogItemType valueOfValue(String stringValue) {
        for(PlayerSelectionClickLogItemType enumItem : PlayerSelectionClickLogItemType.values()) {
            if(StringUtils.equalsStringNullSafe(enumItem.getValue(), stringValue)) {
                return enumItem;
            }
        }

        // Unmatched input falls back to Movie, not to a separate unknown constant.
        return Movie;
    }

    public String getValue() {
        return value;
    }
}
