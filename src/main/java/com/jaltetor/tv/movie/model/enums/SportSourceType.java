/*
 * Marks a sport source as Live or Recorded by string code and parses codes back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum SportSourceType {
    Live("Live"),//直播
    Recorded("Recorded");//录制
    private final String value;

    SportSourceType(String value) {
        this.value = value;
    }

    /**
     * Codes matching neither constant, such as "Replay", resolve to Live.
     */
    public static SportSourceType valueOfValue(String value) {
        for (SportSourceType myEnum : SportSourceType.values()) {
            if (StringUtils.equalsStringNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return Live;
    }

    public String getValue() {
        return value;
    }
}
