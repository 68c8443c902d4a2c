/*
 * Tags a sport item's play mode as Inside or Outside by string code and parses codes back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum SportPlayType {
    Inside("Inside"),
    Outside("Outside");
    private final String value;

    SportPlayType(String value) {
        this.value = value;
    }

    /**
     * Any string that does not match Outside, including unknown ones, returns Inside.
     */
    public static SportPlayType valueOfValue(String value) {
        for (SportPlayType myEnum : SportPlayType.values()) {
            if (StringUtils.equalsStringNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return Inside;
    }

    public String getValue() {
        return value;
    }
}
