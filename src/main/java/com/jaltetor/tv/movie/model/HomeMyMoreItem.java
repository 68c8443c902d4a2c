/*
 * Mutable item pairing a HomeMyMoreType with select and focus flags, both false on creation.
 */
package com.jaltetor.tv.movie.model;

import com.jaltetor.tv.movie.model.enums.HomeMyMoreType;

public class HomeMyMoreItem {

    private HomeMyMoreType type;
    private boolean isSelect = false;
    private boolean isFocus = false;

    /**
     * Leaves type null until setType is called.
     */
    public HomeMyMoreItem() {}

    public HomeMyMoreItem(HomeMyMoreType type) {
        this.type = type;
    }

    public HomeMyMoreType getType() {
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

    public void setType(HomeMyMoreType type) {
        this.type = type;
    }
}
