/*
 * Kinds of local resource data identified by integer codes 0 to 3, from which valueOfValue
 * rebuilds the constant.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum LocalResourceDataType {

    // "others"
    Other(0),
    // "频道一级菜单"
    ChannelLevelOneMenu(1),
    // "频道二级菜单"
    ChannelLevelTwoMenu(2),
    // "首页的推荐电影列表"
    IndexMovie(3);

    private final int value;

    LocalResourceDataType(int value) {
        this.value = value;
    }

    /**
     * Objects.equals boxes both ints and compares them by value; any code outside 0 to 3, e.g. 7,
     * resolves to Other, which is also the code-0 constant.
     */
    public static LocalResourceDataType valueOfValue(int targetValue) {
        for (LocalResourceDataType channelType : LocalResourceDataType.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return Other;
    }

    public int getValue() {
        return value;
    }
}
