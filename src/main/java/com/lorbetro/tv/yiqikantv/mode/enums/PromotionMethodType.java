/*
 * Int codes 0 to 5 for promotion methods, converted back to constants by valueOfValue.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

import java.util.Objects;

public enum PromotionMethodType {
    weixinqun(0),
    qqqun(1),
    weixingAndqq(2),
    fujinderen(3),
    tieba(4),
    xinwenapp(5);

    private int value;

    PromotionMethodType(int value) {
        this.value = value;
    }

    /**
     * Linear scan over the six entries: 4 gives tieba, while 6 or more falls back to weixinqun,
     * the code-0 entry.
     */
    public static PromotionMethodType valueOfValue(int v) {
        for (PromotionMethodType item : values()) {
            if (Objects.equals(item.getValue(), v))
                return item;
        }
        return weixinqun;
    }

    PromotionMethodType() {
    }

    public int getValue() {
        return value;
    }
}
