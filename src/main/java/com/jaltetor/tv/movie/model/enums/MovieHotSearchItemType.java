/*
 * Maps hot search list row kinds Base, Title, Empty and ClearAll to int codes 0 through 3 and
 * back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum MovieHotSearchItemType {
    Base(0), Title(1), Empty(2), ClearAll(3);
    private int value;

    MovieHotSearchItemType(int value) {
        this.value = value;
    }


    /**
     * Compares codes with StringUtils.equalsIntegerNullSafe; any code outside 0 to 3, such as 4,
     * returns Base.
     */
    public static MovieHotSearchItemType valueOfValue(int value) {
        for (MovieHotSearchItemType myEnum : MovieHotSearchItemType.values()) {
            if (StringUtils.equalsIntegerNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return Base;
    }

    MovieHotSearchItemType() {
    }

    public int getValue() {
        return value;
    }
}
