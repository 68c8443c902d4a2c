/*
 * Reduces ad targets to two int-coded kinds, web 0 and movie 1, reachable either from a string
 * type or from the int code.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum MovieBaseAdClickType {
    web(0),
    movie(1);

    private final int value;

    MovieBaseAdClickType(int value) {
        this.value = value;
    }

    /*类型， WebUrl：普通网页链接，MovieHead：电影详情页*/
    public static MovieBaseAdClickType valueOfString(String value) {
        // Only the string MovieHead gives movie; WebUrl and every other string give web.
        return StringUtils.equalsStringNullSafe("MovieHead", value) ? movie : web;
    }

    /**
     * Code 1 gives movie; 0 and any other int, such as 5, give web.
     */
    public static MovieBaseAdClickType valueOfValue(int value) {
        for (MovieBaseAdClickType myEnum : MovieBaseAdClickType.values()) {
            if (StringUtils.equalsIntegerNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return web;
    }

    public int getValue() {
        return value;
    }
}
