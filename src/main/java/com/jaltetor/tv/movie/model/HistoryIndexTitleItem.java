/*
 * Mutable entry for the history screen's index titles: a HistoryPageType with select and focus
 * flags, both false at start.
 */
package com.jaltetor.tv.movie.model;

import app.util.IdGenerator;

import com.jaltetor.tv.movie.model.enums.HistoryPageType;

public class HistoryIndexTitleItem {

    /**
     * Assigned at field initialisation, so every instance from either constructor gets a fresh
     * IdGenerator id, which setIdString can later replace.
     */
    private String idString = IdGenerator.newId();
    private HistoryPageType pageType;
    private boolean isSelect = false;
    private boolean isFocus = false;

    /**
     * Leaves pageType null until setPageType is called.
     */
    public HistoryIndexTitleItem() {}

    public HistoryIndexTitleItem(HistoryPageType pageType) {
        this.pageType = pageType;
    }

    public String getIdString() {
        return idString;
    }

    public HistoryPageType getPageType() {
        return pageType;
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

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setPageType(HistoryPageType pageType) {
        this.pageType = pageType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
