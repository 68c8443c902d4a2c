/*
 * Lists five playback speeds as float factors with display labels such as "1.5X", and maps a
 * factor back to its constant.
 */
package com.jaltetor.tv.movie.model.enums;

import java.util.Objects;

public enum MovieOperationSpeedType {
    s_05(0.5f, "0.5X"),
    s_075(0.75f, "0.75X"),
    s_1(1f, "1X"),
    s_15(1.5f, "1.5X"),
    s_2(2f, "2X");
    private final float value;
    private final String description;

    MovieOperationSpeedType(float value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Boxes both floats for Objects.equals, which needs identical float values: 1.5f returns s_15,
     * while 1.25f matches nothing and returns s_1, the 1x speed.
     */
    public static MovieOperationSpeedType valueOfValue(float value) {
        for (MovieOperationSpeedType myEnum : MovieOperationSpeedType.values()) {
            if (Objects.equals(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return s_1;
    }

    public float getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
