/*
 * Share targets coded as integers 1 to 3.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum ShareType {


    //  微信
    WieChat(1),
    //   QQ空间
    QZone(2),
    //  QQ
    QQ(3);

    private final int value;

    ShareType(int value) {
        this.value = value;
    }

    /**
     * Codes outside 1 to 3, such as 0, resolve to WieChat, so an unknown target is treated like
     * code 1.
     */
    public static ShareType valueOfValue(int targetValue) {
        for (ShareType dataTypeItem : ShareType.values()) {
            if (Objects.equals(dataTypeItem.value, targetValue)) {
                return dataTypeItem;
            }
        }
        return WieChat;
    }

    public int getValue() {
        return value;
    }
}
