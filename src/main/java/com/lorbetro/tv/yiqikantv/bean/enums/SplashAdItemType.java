/*
 * Platform kinds for splash ad items, string-coded with values equal to the constant names.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import app.util.StringUtils;

public enum SplashAdItemType {

    //"Android"
    Android("Android"),
    // "Ios"
    Ios("Ios"),
    // "Tv"
    Tv("Tv");

    private final String value;

    SplashAdItemType(String value) {
        this.value = value;
    }

    /**
     * Returns the first constant that StringUtils.equalsStringNullSafe matches, else Android, so
     * input naming no listed platform is treated as Android.
     */
    public static SplashAdItemType valueOfValue(String targetValue) {
        for (SplashAdItemType channelType : SplashAdItemType.values()) {
            if (StringUtils.equalsStringNullSafe(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return Android;
    }

    public String getValue() {
        return value;
    }
}
