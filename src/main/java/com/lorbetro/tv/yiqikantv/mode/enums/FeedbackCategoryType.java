/*
 * Lists the top-level feedback categories, each with a string key used for lookup and a
 * description text. valueOfValue turns a key back into a constant, and FeedbackType uses these
 * constants as parents.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

import app.util.StringUtils;

public enum FeedbackCategoryType {

    ViewingProblem("ViewingProblem", "收视问题"),
    AccountProblem("AccountProblem", "账号问题"),
    ActivityProblem("ActivityProblem", "活动问题"),
    TopUpProblem("TopUpProblem", "充值问题"),
    UrgeMore("UrgeMore", "催更");

    private final String value;
    private final String description;

    FeedbackCategoryType(String value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Compares v with each key through StringUtils.equalsStringNullSafe: "UrgeMore" gives
     * UrgeMore, while a key not listed, such as "Other", gives ViewingProblem.
     */
    public static FeedbackCategoryType valueOfValue(String v) {
        for (FeedbackCategoryType item : values()) {
            if (StringUtils.equalsStringNullSafe(item.value, v))
                return item;
        }
        return ViewingProblem;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }
}
