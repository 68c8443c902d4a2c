/*
 * Holds settings for one top-banner item: an identifier taken from IdGenerator when each instance
 * is created, a width and height that stay 0 until set, and a background flag.
 */
package com.jaltetor.tv.movie.model;

import app.util.IdGenerator;

public class SportWorldCupItemTopBanner {
    /**
     * Starts true, so a background is shown unless setShowBackGround(false) is called.
     */
    private boolean isShowBackGround=true;
    private String idString = IdGenerator.generateId();
    private int itemHeight;
    private int itemWidth;

    public String getIdString() {
        return idString;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public boolean isShowBackGround() {
        return isShowBackGround;
    }

    public void setShowBackGround(boolean showBackGround) {
        isShowBackGround = showBackGround;
    }
}
