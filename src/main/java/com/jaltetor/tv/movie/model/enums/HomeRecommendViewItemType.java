/*
 * Declares the same seven row kinds and codes as HomeRecommend2ViewItemType, from 0 for base
 * through 6 for playHistory.
 */
package com.jaltetor.tv.movie.model.enums;

import java.util.Objects;

public enum HomeRecommendViewItemType {
    base(0),
    noMore(1),
    topBanner(2),
    marquee(3),
    inListBanner(4),
    collectionTitle(5),
    playHistory(6);
    private int value;
    private HomeRecommendViewItemType(int value) {
        this.value = value;
    }
    /**
     * Boxes both ints for Objects.equals; any code outside 0 to 6, such as -1, returns base.
     */
    public static HomeRecommendViewItemType valueOfValue(int value) {
        for (HomeRecommendViewItemType myEnum : HomeRecommendViewItemType.values()) {
            if(Objects.equals(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return base;
    }

    private HomeRecommendViewItemType() {
    }

    public int getValue() {
        return value;
    }
}
