/*
 * Wraps one PromotionMethodType that is set by the constructor and can be replaced through
 * setType.
 */
package com.jaltetor.tv.movie.model;

import com.lorbetro.tv.yiqikantv.mode.enums.PromotionMethodType;

public class PromotionMethodItem {
    private PromotionMethodType type = PromotionMethodType.weixinqun;

    public PromotionMethodItem(PromotionMethodType type){
        this.type = type;
    }

    public PromotionMethodType getType() {
        return type;
    }

    public void setType(PromotionMethodType type) {
        this.type = type;
    }
}
