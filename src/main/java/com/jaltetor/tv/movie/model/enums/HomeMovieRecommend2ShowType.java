/*
 * Assigns int codes 0 through 8, in declared order, to recommend display layouts and parses codes
 * back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum HomeMovieRecommend2ShowType {
    towImage(0),
    threeImage(1),
    fourImage(2),
    sixImage(3),
    collectionTitle(4),
    bottomToTop(5),
    bottomToSearch(6),
    bottomToTips(7),
    bottomAll(8);
    private int value;

    private HomeMovieRecommend2ShowType(int value) {
        this.value = value;
    }

    /**
     * Compares each code with StringUtils.equalsIntegerNullSafe; codes outside 0 to 8, such as 9
     * or -1, fall back to sixImage, whose code is 3.
     */
    public static HomeMovieRecommend2ShowType valueOfValue(int value) {
        for (HomeMovieRecommend2ShowType myEnum : HomeMovieRecommend2ShowType.values()) {
            if (StringUtils.equalsIntegerNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return sixImage;
    }

    private HomeMovieRecommend2ShowType() {
    }

    public int getValue() {
        return value;
    }
}
