/*
 * Mutable item pairing a HomeMyCollectionType with select and focus flags, both false on creation.
 */
package com.jaltetor.tv.movie.model;

import com.jaltetor.tv.movie.model.enums.HomeMyCollectionType;

public class HomeMyCollectionItem {

    private HomeMyCollectionType type;
    private boolean isSelect = false;
    private boolean isFocus = false;

    /**
     * Leaves type null until setType is called.
     */
    public HomeMyCollectionItem() {}

    public HomeMyCollectionItem(HomeMyCollectionType type) {
        this.type = type;
    }

    public HomeMyCollectionType getType() {
        return type;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(HomeMyCollectionType type) {
        this.type = type;
    }
}
