/*
 * User levels coded 0 to 2, with a lookup from code and a VIP test on raw codes.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum UserLevelType {

    // "普通"
    Normal(0),
    // "VIP 会员"
    Vip(1),
    // "超级VIP 会员"
    SuperVip(2);

    private int value;

    UserLevelType(int value) {
        this.value = value;
    }

    /**
     * Unknown codes, e.g. 5 or -1, resolve to Normal.
     */
    public static UserLevelType valueOfValue(int targetValue) {
        for (UserLevelType channelType : UserLevelType.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return Normal;
    }

    UserLevelType() {
    }

    public int getValue() {
        return value;
    }

    /**
     * Works on the raw int, not the enum: any positive level counts as VIP, so Vip (1), SuperVip
     * (2) and an unlisted 5 all pass, while 0 and negatives do not.
     */
    public static boolean isVip(int level) {
        return level > 0;
    }

}
