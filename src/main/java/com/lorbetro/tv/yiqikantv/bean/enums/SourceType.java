/*
 * Content source kinds coded as 1 and 2.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum SourceType {

    // "影视"
    Movie(1),
    // "频道"
    Channel(2);

    private final int value;

    SourceType(int value) {
        this.value = value;
    }

    /**
     * Any other code, including 0 from an unset int, resolves to Movie.
     */
    public static SourceType valueOfValue(int targetValue) {
        for (SourceType channelType : SourceType.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return Movie;
    }

    public int getValue() {
        return value;
    }
}
