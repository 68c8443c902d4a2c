/*
 * Maps recommend list row kinds to int codes 0 through 6; base and noMore reuse the codes 0 and 1
 * that BaseRecyclerViewItemType gives them.
 */
package com.jaltetor.tv.movie.model.enums;

import java.util.Objects;

public enum HomeRecommend2ViewItemType {
    base(0),
    noMore(1),
    topBanner(2),
    marquee(3),
    inListBanner(4),
    collectionTitle(5),
    playHistory(6);
    private int value;
    private HomeRecommend2ViewItemType(int value) {
        this.value = value;
    }
    /**
     * Boxes both ints for Objects.equals; a code outside 0 to 6, such as 9, returns base.
     */
    public static HomeRecommend2ViewItemType valueOfValue(int value) {
        for (HomeRecommend2ViewItemType myEnum : HomeRecommend2ViewItemType.values()) {
            if(Objects.equals(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return base;
    }

    private HomeRecommend2ViewItemType() {
    }

    public int getValue() {
        return value;
    }
}
