/*
 * String-keyed kinds, each value equal to its constant's name, with valueOfValue resolving an
 * incoming string to one of them.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import app.util.StringUtils;

public enum InrerstitialAdType {

    MovieHead("MovieHead"),
    WebUrl("WebUrl"),
    ScheduleId("ScheduleId");

    private final String value;

    InrerstitialAdType(String value) {
        this.value = value;
    }

    /**
     * Returns the first constant that StringUtils.equalsStringNullSafe matches; unmatched input
     * resolves to WebUrl, not MovieHead, unlike HomeBannerType's lookup.
     */
    public static InrerstitialAdType valueOfValue(String targetValue) {
        for (InrerstitialAdType channelType : InrerstitialAdType.values()) {
            if (StringUtils.equalsStringNullSafe(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return WebUrl;
    }

    public String getValue() {
        return value;
    }
}
