/*
 * Maps each aspect-ratio choice to a stable int code and back, falling back to Original when a
 * code matches no constant.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

import java.util.Objects;

public enum AspectRatioType {

    AdaptScreen(0),
    Original(1),
    Ratio_4x3(2),
    Ratio_16x9(3),
    FullScreenCut(4);

    private int value;

    AspectRatioType(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order: 3 gives Ratio_16x9, while 7 or -1 gives Original.
     */
    public static AspectRatioType valueOfValue(int v) {
        for (AspectRatioType item : values()) {
            if (Objects.equals(item.getValue(), v))
                return item;
        }
        return Original;
    }

    AspectRatioType() {
    }

    public int getValue() {
        return value;
    }
}
