/*
 * Two notice modes coded as integers: OnceADay is 0 and EveryTime is -1.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum PublishNoticeType {

    OnceADay(0),
    EveryTime(-1);

    private final int value;

    PublishNoticeType(int value) {
        this.value = value;
    }

    /**
     * Any code other than 0, e.g. 1 or -5, resolves to EveryTime, so only an exact 0 selects
     * OnceADay.
     */
    public static PublishNoticeType valueOfValue(int targetValue) {
        for (PublishNoticeType channelType : PublishNoticeType.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return EveryTime;
    }

    public int getValue() {
        return value;
    }
}
