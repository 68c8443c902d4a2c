/*
 * Menu item kinds with a single constant, PlayLine, coded as 1.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum RigntMenuItemType {

    PlayLine(1);

    private final int value;

    RigntMenuItemType(int value) {
        this.value = value;
    }

    /**
     * Every input, matching or not, yields PlayLine, since it is both the only constant and the
     * fallback.
     */
    public static RigntMenuItemType valueOfValue(int targetValue) {
        for (RigntMenuItemType channelType : RigntMenuItemType.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return PlayLine;
    }

    public int getValue() {
        return value;
    }
}
