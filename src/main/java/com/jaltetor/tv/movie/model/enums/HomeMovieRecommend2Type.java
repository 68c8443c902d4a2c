/*
 * Names the recommend layout kinds by capitalised string codes, including composites such as
 * TwoPlusFourPlusFourImage, and parses codes back.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum HomeMovieRecommend2Type {
    sixImage("SixImage"),
    threeImage("ThreeImage"),
    fourImage("FourImage"),
    fourPlusFourImage("FourPlusFourImage"),
    twoPlusFourImage("TwoPlusFourImage"),
    twoPlusFourPlusFourImage("TwoPlusFourPlusFourImage"),
    threePlusSixImage("ThreePlusSixImage"),
    sixPlusSixImage("SixPlusSixImage");
    private String value;

    private HomeMovieRecommend2Type(String value) {
        this.value = value;
    }

    /**
     * Matches against the codes, not the constant names, so "FourPlusFourImage" returns
     * fourPlusFourImage; an unmatched string returns sixImage, which is also the first constant.
     */
    public static HomeMovieRecommend2Type valueOfValue(String value) {
        for (HomeMovieRecommend2Type myEnum : HomeMovieRecommend2Type.values()) {
            if (StringUtils.equalsStringNullSafe(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return sixImage;
    }

    private HomeMovieRecommend2Type() {
    }

    public String getValue() {
        return value;
    }
}
