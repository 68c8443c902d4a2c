/*
 * Membership tiers with integer codes: Free is 1 and VIP1 is 2.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum MemberType {

    // "免费"
    Free(1),
    // "VIP"
    VIP1(2);

    private final int value;

    MemberType(int value) {
        this.value = value;
    }

    /**
     * Unknown codes, including 0 from an unset int, resolve to Free, so such input reads as a free
     * member.
     */
    public static MemberType valueOfValue(int targetValue) {
        for (MemberType channelType : MemberType.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return Free;
    }

    public int getValue() {
        return value;
    }
}
