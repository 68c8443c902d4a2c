/*
 * Carries a parent position and a child position together as one value.
 */
package com.lorbetro.tv.yiqikantv.mode;

public class StickerCustomUpdateItem {
    private int parentPosition;
    private int childPosition;

    /**
     * Stores both positions exactly as given; neither is checked against a range or for a negative
     * value.
     */
    public StickerCustomUpdateItem(int parentPositionParam, int childPositionParam) {
        parentPosition = parentPositionParam;
        childPosition = childPositionParam;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
