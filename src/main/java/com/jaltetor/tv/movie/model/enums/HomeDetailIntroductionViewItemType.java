/*
 * Ties each constant to an integer code; valueOfValue scans all constants in declaration order and
 * returns the first whose code matches, or unKnow if none does, so unused codes such as 2 or 9 map
 * to unKnow.
 */
package com.jaltetor.tv.movie.model.enums;

import java.util.Objects;

public enum HomeDetailIntroductionViewItemType {
    unKnow(0),
    baseInfo(1),
    movieFunction(3),
    selectionTypeTitle(4),
    selectionType(5),
    selectionTitle(6),
    selection(7),
    collectionTitle(8),
    selectionGroup(10),
    whatYouLikeMovie(11),
    whatYouLikeSport(12);

    private int value;

    HomeDetailIntroductionViewItemType(final int newValue) {
        value = newValue;
    }

    public static HomeDetailIntroductionViewItemType valueOfValue(int value) {
        for (HomeDetailIntroductionViewItemType enumItem : HomeDetailIntroductionViewItemType.values()) {
            // Both ints are boxed here, and the comparison gives the same result as ==.
            if (Objects.equals(enumItem.getValue(), value)) {
                return enumItem;
            }
        }

        return unKnow;
    }

    public int getValue() {
        return value;
    }
}
