/*
 * Two URL check methods, keyed by strings equal to the constant names.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum UrlCheckType {


    // "httpGet 方式"
    httpGet("httpGet"),
    // "ping 方式"
    ping("ping");


    private final String value;

    UrlCheckType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; "HttpGet", null or any unknown value resolves to ping,
     * so only the exact string "httpGet" selects httpGet.
     */
    public static UrlCheckType valueOfValue(String targetValue) {
        for (UrlCheckType channelType : UrlCheckType.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return ping;
    }

    public String getValue() {
        return value;
    }
}
