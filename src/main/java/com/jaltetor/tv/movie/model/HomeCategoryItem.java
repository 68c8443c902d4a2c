/*
 * Mutable item for a home category list: a HomeCategoryType, the HomeMovieCategoryType it stands
 * for, select and focus flags, and title, span and section fields for grid layout.
 */
package com.jaltetor.tv.movie.model;

import com.jaltetor.tv.movie.model.enums.HomeCategoryType;
import com.jaltetor.tv.movie.model.enums.HomeMovieCategoryType;

public class HomeCategoryItem {

    private HomeCategoryType type;
    private HomeMovieCategoryType indexType;
    private boolean isSelect = false;
    private boolean isFocus = false;
    private boolean isShowTitle;
    private int spanSize;
    /**
     * Neither constructor sets this; callers assign it with setSectionIndex.
     */
    private int sectionIndex;
    private String typeTitle;

    /**
     * Leaves type and indexType null, spanSize and sectionIndex at 0, and both flags false.
     */
    public HomeCategoryItem() {}

    /**
     * Fixes type to Index and spanSize to 1 for a single-cell index entry; the title fields stay
     * unset.
     */
    public HomeCategoryItem(HomeMovieCategoryType indexType) {
        this.type = HomeCategoryType.Index;
        this.spanSize = 1;
        this.indexType = indexType;
    }

    public HomeMovieCategoryType getIndexType() {
        return indexType;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public HomeCategoryType getType() {
        return type;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setIndexType(HomeMovieCategoryType indexType) {
        this.indexType = indexType;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setType(HomeCategoryType type) {
        this.type = type;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }
}
