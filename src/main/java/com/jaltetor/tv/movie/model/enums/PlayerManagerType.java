/*
 * Names the player engine choices auto, exo, ijk and ali by lowercase string code and parses codes
 * back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum PlayerManagerType {
    AUTO("auto"),
    EXO("exo"),
    IJK("ijk"),
    ALI("ali");
    private String value;

    private PlayerManagerType(String value) {
        this.value = value;
    }

    /**
     * Unmatched codes, such as "vlc", fall back to AUTO, the first constant.
     */
    public static PlayerManagerType valueOfValue(String value) {
        for (PlayerManagerType myEnum : PlayerManagerType.values()) {
            if(StringUtils.equalsStringNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return AUTO;
    }

    private PlayerManagerType() {
    }

    public String getValue() {
        return value;
    }
}
