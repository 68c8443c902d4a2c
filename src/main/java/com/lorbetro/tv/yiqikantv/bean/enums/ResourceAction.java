/*
 * Two string-coded actions whose values equal their constant names, with valueOfValue decoding a
 * received string.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum ResourceAction {


    // "服务端获取"
    ServerGet("ServerGet"),
    // "客户端获取"
    ClientGet("ClientGet");


    private final String value;

    ResourceAction(String value) {
        this.value = value;
    }

    /**
     * An exact, case-sensitive match selects a constant; null or unknown input defaults to
     * ServerGet.
     */
    public static ResourceAction valueOfValue(String targetValue) {
        for (ResourceAction channelType : ResourceAction.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return ServerGet;
    }

    public String getValue() {
        return value;
    }
}
