/*
 * Defines the home movie categories, each with an English code and a Chinese label, and parses
 * codes or labels back to constants. Both lookups walk the constants in declared order and fall
 * back to Recommend when nothing matches. Three static predicates group categories: sport kinds,
 * kinds that hide the filter, and kinds that offer the movie filter; a category may fall in more
 * than one group, as Football is both sport and filter-hidden.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum HomeMovieCategoryType {
    My("My", "我的"),
    Local_Category("Local_Category", "分类"),
    WorldCup("WorldCup", "世界杯"),
    Recommend("Recommend", "推荐"),
    Korea("Korea", "韩国"),
    Film("Film", "电影"),
    America("America", "美剧"),
    TVSeries("TVSeries", "电视剧"),
    VarietyShow("VarietyShow", "综艺"),
    Anime("Anime", "动漫"),
    Documentary("Documentary", "纪录片"),
    Sports("Sports", "体育"),
    Football("Football", "足球"),
    Basketball("Basketball", "篮球"),
    Yqk("Yqk", "YQK特选");

    private final String value;
    private final String description;

    HomeMovieCategoryType(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public static HomeMovieCategoryType valueOfValue(String value) {
        for (HomeMovieCategoryType myEnum : HomeMovieCategoryType.values()) {
            if (StringUtils.equalsStringNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return Recommend;
    }

    /**
     * Accepts either form, so "Film" and "电影" both return Film; an input matching neither, such as
     * "Music", returns Recommend.
     */
    public static HomeMovieCategoryType valueOfValueOrDescription(String value) {
        for (HomeMovieCategoryType myEnum : HomeMovieCategoryType.values()) {
            if (StringUtils.equalsStringNullSafe(myEnum.getValue(), value)
                    || StringUtils.equalsStringNullSafe(myEnum.getDescription(), value)) {
                return myEnum;
            }
        }
        return Recommend;
    }


    /**
     * Returns true only for Sports, WorldCup, Football, Basketball and Yqk; the argument must not
     * be null, since switching on a null enum throws NullPointerException.
     */
    public static boolean isSportType(HomeMovieCategoryType homeMovieCategoryType) {
        //运动类的
        switch (homeMovieCategoryType) {
            case Sports:
            case WorldCup:
            case Football:
            case Basketball:
            case Yqk:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Sports is a sport type yet is absent here, so it still shows the filter, while My and
     * Local_Category are added; the same non-null precondition as isSportType applies.
     */
    public static boolean isNotShowFilter(HomeMovieCategoryType homeMovieCategoryType) {
        switch (homeMovieCategoryType) {
            case WorldCup:
            case Football:
            case Basketball:
            case Yqk:
            case My:
            case Local_Category:
                return true;
            default:
                return false;
        }
    }

    /**
     * America and Recommend are left out, so they return false just as null does.
     */
    public static boolean isMovieFilter(HomeMovieCategoryType homeMovieCategoryType) {
        if (homeMovieCategoryType == null) {
            return false;
        }
        switch (homeMovieCategoryType) {
            case Film:
            case TVSeries:
            case VarietyShow:
            case Anime:
            case Documentary:
            case Korea:
                return true;
            default:
                return false;
        }
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
