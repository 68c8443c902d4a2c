/*
 * Home banner kinds keyed by a string equal to each constant's name.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

/**
 * 首页 Banner 类型
 */
public enum HomeBannerType {
    //顶部布局
    MovieHead("MovieHead"),
    //网页webview
    WebUrl("WebUrl");

    private final String value;
    HomeBannerType(String value) {
        this.value = value;
    }
    /**
     * The constant values are non-null, so Objects.equals never matches a null target; null or
     * unknown input, e.g. "webUrl" with different case, yields MovieHead.
     */
    public static HomeBannerType valueOfValue(String targetValue) {
        for (HomeBannerType item : HomeBannerType.values()) {
            if (Objects.equals(item.value, targetValue)) {
                return item;
            }
        }
        return MovieHead;
    }
    public String getValue() {
        return value;
    }
}
