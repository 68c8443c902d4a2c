/*
 * Two-state int code with caching as 0 and cached as 1, converted back by valueOfValue.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

import java.util.Objects;

public enum MovieCacheManagerType {
    caching(0),
    cached(1);

    private final int value;

    MovieCacheManagerType(int value) {
        this.value = value;
    }

    /**
     * Only 1 gives cached; any other code, such as 2 or -1, returns caching.
     */
    public static MovieCacheManagerType valueOfValue(int v) {
        for (MovieCacheManagerType item : values()) {
            if (Objects.equals(item.getValue(), v))
                return item;
        }
        return caching;
    }

    public int getValue() {
        return value;
    }
}
