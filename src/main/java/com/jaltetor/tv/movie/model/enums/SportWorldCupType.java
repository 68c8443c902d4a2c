/*
 * Maps World Cup list row kinds to int codes 0, 1, 2 and 5 and back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum SportWorldCupType {
    normal(0),
    matchDate(1),
    topBanner(2),
    bottomAll(5);
    private int value;

    SportWorldCupType(int value) {
        this.value = value;
    }

    /**
     * Codes 3 and 4 are unassigned, so they, like any other unmatched code, return normal; 5
     * returns bottomAll.
     */
    public static SportWorldCupType valueOfValue(int value) {
        for (SportWorldCupType myEnum : SportWorldCupType.values()) {
            if (StringUtils.equalsIntegerNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return normal;
    }

    SportWorldCupType() {
    }

    public int getValue() {
        return value;
    }
}
