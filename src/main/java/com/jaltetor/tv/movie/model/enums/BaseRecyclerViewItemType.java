/*
 * Maps list row kinds to int codes and back, with 0 for base rows and 1 for noMore.
 */
package com.jaltetor.tv.movie.model.enums;

import java.util.Objects;

public enum BaseRecyclerViewItemType {
    base(0),
    noMore(1);
    private int value;
    private BaseRecyclerViewItemType(int value) {
        this.value = value;
    }
    /**
     * Returns the constant whose code equals value, comparing boxed ints through Objects.equals;
     * any other code, such as 7, falls back to base.
     */
    public static BaseRecyclerViewItemType valueOfValue(int value) {
        for (BaseRecyclerViewItemType myEnum : BaseRecyclerViewItemType.values()) {
            if(Objects.equals(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return base;
    }

    private BaseRecyclerViewItemType() {
    }

    public int getValue() {
        return value;
    }
}
