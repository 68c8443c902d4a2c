/*
 * Holds a title, a Boolean selection flag and an int checkType set by the constructor, plus source
 * and itemType, which only setters change.
 */
package com.lorbetro.tv.yiqikantv.bean;

import app.common.AppConstants;

public class RigntMenuItem {
    public RigntMenuItem(String title,Boolean isSelect,int checkType){
        // The value read here is not used
        int index = AppConstants.index;
        this.title = title;
        this.isSelect = isSelect;
        this.checkType = checkType;
    }
    public String title;
    /**
     * This initializer runs before the constructor body, so the constructor's argument always
     * replaces it, null included.
     */
    public Boolean isSelect = Boolean.FALSE;
    public int checkType;
    private String source;
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public String getSource() {
        return source;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
