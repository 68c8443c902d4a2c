/*
 * Int codes for two playback kinds, with Movie as 0 and TV as 1.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

import java.util.Objects;

public enum PlaybackType {
    Movie(0),
    TV(1);

    private int value;

    PlaybackType(int value) {
        this.value = value;
    }

    /**
     * Code 1 gives TV; every other int, negatives included, gives Movie.
     */
    public static PlaybackType valueOfValue(int v) {
        for (PlaybackType item : values()) {
            if (Objects.equals(item.getValue(), v))
                return item;
        }
        return Movie;
    }

    PlaybackType() {
    }

    public int getValue() {
        return value;
    }
}
