/*
 * Play-history kinds keyed by strings equal to the constant names, each with a description text.
 * valueOfValue maps a stored key back to its constant.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

import app.util.StringUtils;

public enum PlayHistoryType {

    Movie("Movie", "影视"),
    Sports("Sports", "体育"),
    IpTv("IpTv", "TV");

    private final String value;
    private final String description;

    PlayHistoryType(String value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * "IpTv" returns IpTv; a key that is not listed, such as "Radio", returns Movie.
     */
    public static PlayHistoryType valueOfValue(String v) {
        for (PlayHistoryType item : values()) {
            if (StringUtils.equalsStringNullSafe(item.value, v))
                return item;
        }
        return Movie;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }
}
