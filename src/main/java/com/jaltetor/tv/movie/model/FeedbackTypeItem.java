/*
 * Mutable holder for one FeedbackType, given at construction and replaceable through setType.
 */
package com.jaltetor.tv.movie.model;

import com.lorbetro.tv.yiqikantv.mode.enums.FeedbackType;

public class FeedbackTypeItem {

    private FeedbackType type;

    public FeedbackTypeItem(FeedbackType type) {
        this.type = type;
    }

    public FeedbackType getType() {
        return type;
    }

    public void setType(FeedbackType type) {
        this.type = type;
    }
}
