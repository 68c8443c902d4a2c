/*
 * Holds one int aspect-ratio setting, 0 until set; nothing here maps numbers to ratios.
 */
package com.lorbetro.tv.yiqikantv.mode;

public class PlayerSettingItem {
    /**
     * 画面显示比例
     */
    private int aspectRatioType;

    public int getAspectRatioType() {
        return aspectRatioType;
    }

    public void setAspectRatioType(int aspectRatioType) {
        this.aspectRatioType = aspectRatioType;
    }
}
