/*
 * Maps two kinds, Movies and TV, to int codes 0 and 1 and back.
 */
package com.jaltetor.tv.movie.model.enums;

import java.util.Objects;

public enum LastPlayModelType {
    Movies(0),
    TV(1);

    private final int value;

    LastPlayModelType(int value) {
        this.value = value;
    }

    /**
     * Any code other than 0 or 1, such as 2, returns Movies.
     */
    public static LastPlayModelType valueOfValue(int value) {
        for (LastPlayModelType myEnum : LastPlayModelType.values()) {
            if (Objects.equals(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return Movies;
    }

    public int getValue() {
        return value;
    }
}
