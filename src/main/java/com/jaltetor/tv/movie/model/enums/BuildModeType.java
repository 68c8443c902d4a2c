/*
 * Names the build modes by string code and parses a mode string back to its constant.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum BuildModeType {
    dev("dev"),
    preReleaseKey("preReleaseKey"),
    releaseKey("releaseKey");
    private final String value;
    BuildModeType(String value) {
        this.value = value;
    }
    /**
     * Scans constants in declared order; a string matching none of dev, preReleaseKey or
     * releaseKey, such as "prod", yields releaseKey.
     */
    public static BuildModeType valueOfValue(String value) {
        for (BuildModeType myEnum : BuildModeType.values()) {
            if(StringUtils.equalsStringNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return releaseKey;
    }

    public String getValue() {
        return value;
    }
}
