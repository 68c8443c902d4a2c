/*
 * Holds one playback speed option's type with its selected and focused flags.
 */
package com.jaltetor.tv.movie.model;

import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;

public class MovieOperationSpeedItem {
    private MovieOperationSpeedType type;
    private boolean isSelect = false;
    private boolean isFocus = false;

    public MovieOperationSpeedItem(MovieOperationSpeedType type){
        this.type = type;
    }

    /**
     * Lets the caller set the selected state at creation; focus still starts false.
     */
    public MovieOperationSpeedItem(MovieOperationSpeedType type,boolean isSelect){
        this.type = type;
        this.isSelect = isSelect;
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

    public MovieOperationSpeedType getType() {
        return type;
    }

    public void setType(MovieOperationSpeedType type) {
        this.type = type;
    }
}
