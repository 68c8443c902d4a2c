/*
 * Player decode choices coded 0 to 6: auto is 0, and each engine takes a pair of codes, with soft
 * on the odd code and hard on the following even code.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import app.util.StringUtils;

/**
 * 视频播放器解码方式
 */
public enum TVPlayerDecodeType {
    /**
     * "自动"
     */
    auto(0),
    /**
     * "exoPlay,软解码"
     */
    exoSoft(1),
    /**
     * "exoPlay,硬解码"
     */
    exoHard(2),
    /**
     * "ijk,软解码"
     */
    ijkSoft(3),
    /**
     * "ijk,硬解码"
     */
    ijkHard(4),
    /**
     * "ali,软解码"
     */
    aliSoft(5),
    /**
     * "ali,硬解码"
     */
    aliHard(6);

    private final int value;

    TVPlayerDecodeType(int value) {
        this.value = value;
    }

    /**
     * Compares each constant's int code with the target through StringUtils.isLongEqual and
     * returns the first match; codes outside 0 to 6, e.g. 9, fall back to auto, which is also code
     * 0.
     */
    public static TVPlayerDecodeType valueOfValue(int targetValue) {
        for (TVPlayerDecodeType channelType : TVPlayerDecodeType.values()) {
            if (StringUtils.isLongEqual(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return auto;
    }

    public int getValue() {
        return value;
    }
}
