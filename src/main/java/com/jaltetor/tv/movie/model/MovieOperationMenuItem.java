/*
 * Holds the type of one player menu entry together with its selected and focused flags, which both
 * start false.
 */
package com.jaltetor.tv.movie.model;

import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;

/**
 * @desc : 播放器功能菜单栏的item
 */

public class MovieOperationMenuItem {

    private MovieOperationMemuType type;
    private boolean isSelect = false;
    private boolean isFocus = false;

    /**
     * Only the type is set here; both flags keep their false defaults.
     */
    public MovieOperationMenuItem(MovieOperationMemuType type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public MovieOperationMemuType getType() {
        return type;
    }

    public void setType(MovieOperationMemuType type) {
        this.type = type;
    }
}
