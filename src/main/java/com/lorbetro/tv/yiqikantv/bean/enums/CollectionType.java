/*
 * Collection list tags, each pairing a wire value with a display label; valueOfValue maps an
 * incoming value back to a constant.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import app.util.StringUtils;

/**
 * 收藏列表标签
 */
public enum CollectionType {
    //影视
    Movie("Movie", "影视"),
    //体育
    Sports("Sports", "体育"),
    //直播
    IpTv("IpTv", "TV");

    private final String value;
    private final String description;

    CollectionType(String value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the first constant in declaration order whose value StringUtils.equalsStringNullSafe
     * matches; any unmatched input falls back to Movie, so callers never get null.
     */
    public static CollectionType valueOfValue(String targetValue) {
        for (CollectionType item : CollectionType.values()) {
            if (StringUtils.equalsStringNullSafe(item.value, targetValue)) {
                return item;
            }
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
