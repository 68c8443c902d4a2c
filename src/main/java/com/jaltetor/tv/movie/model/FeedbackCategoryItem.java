/*
 * Mutable holder for one FeedbackCategoryType, set in the constructor and replaceable with
 * setType; null is accepted.
 */
package com.jaltetor.tv.movie.model;

import com.lorbetro.tv.yiqikantv.mode.enums.FeedbackCategoryType;

public class FeedbackCategoryItem {

    private FeedbackCategoryType type;

    public FeedbackCategoryItem(FeedbackCategoryType type) {
        this.type = type;
    }

    public FeedbackCategoryType getType() {
        return type;
    }

    public void setType(FeedbackCategoryType type) {
        this.type = type;
    }
}
