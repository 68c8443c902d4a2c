/*
 * Names the decoder choices auto, soft and hard by lowercase string code and parses codes back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum PlayerDecodeType {
    Auto("auto"),
    Soft("soft"),
    Hard("hard");
    private String value;

    private PlayerDecodeType(String value) {
        this.value = value;
    }

    /**
     * Unmatched codes, such as "gpu", fall back to Soft rather than to Auto.
     */
    public static PlayerDecodeType valueOfValue(String value) {
        for (PlayerDecodeType myEnum : PlayerDecodeType.values()) {
            if(StringUtils.equalsStringNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return Soft;
    }

    private PlayerDecodeType() {
    }

    public String getValue() {
        return value;
    }
}
