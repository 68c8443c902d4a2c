/*
 * On/off switch carried as the strings "1" and "0".
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum OpenMoviePlayWebControlType {

    Open("1"),
    Close("0");

    private final String value;

    OpenMoviePlayWebControlType(String value) {
        this.value = value;
    }

    /**
     * Only an exact "1" yields Open; null, "0", "true" or " 1" with a space all resolve to Close,
     * so the switch defaults to off.
     */
    public static OpenMoviePlayWebControlType valueOfValue(String targetValue) {
        for (OpenMoviePlayWebControlType channelType : OpenMoviePlayWebControlType.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return Close;
    }

    public String getValue() {
        return value;
    }
}
