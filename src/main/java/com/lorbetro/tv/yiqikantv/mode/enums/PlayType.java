/*
 * Play modes keyed by strings equal to the constant names; valueOfValue maps any unknown key to
 * Local.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

import app.util.StringUtils;

public enum PlayType {

    Local("Local"),
    Web("Web"),
    ExternalBrowsers("ExternalBrowsers");

    private final String value;

    PlayType(String value) {
        this.value = value;
    }

    /**
     * Walks Local, Web and ExternalBrowsers in order and returns the first one whose key matches
     * v.
     */
    public static PlayType valueOfValue(String v) {
        for (PlayType item : values()) {
            if (StringUtils.equalsStringNullSafe(item.value, v))
                return item;
        }
        return Local;
    }

    public String getValue() {
        return value;
    }
}
