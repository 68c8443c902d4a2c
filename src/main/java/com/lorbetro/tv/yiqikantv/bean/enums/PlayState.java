/*
 * Broadcast states coded as integers 1 to 3 and decoded by valueOfValue.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum PlayState {
    // "直播中"
    Playing(1),
    // "回看"
    LookBack(2),
    // "未开始预约"
    Appointment(3);

    private final int value;

    PlayState(int value) {
        this.value = value;
    }

    /**
     * Codes outside 1 to 3 fall back to LookBack rather than to the first constant; for example,
     * both 0 and 4 yield LookBack.
     */
    public static PlayState valueOfValue(int targetValue) {
        for (PlayState channelType : PlayState.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return LookBack;
    }

    public int getValue() {
        return value;
    }
}
