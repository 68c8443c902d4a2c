/*
 * Wraps one row of the world cup list screen. It holds a row kind in viewItemType and three child
 * slots: a top banner, a single match, and a list of match dates. It also carries selection and
 * focus flags and a Rect used for item decoration.
 */
package com.jaltetor.tv.movie.model;

import android.graphics.Rect;

import app.util.IdGenerator;

import com.jaltetor.tv.movie.model.enums.SportWorldCupType;

import java.util.List;

/**
 * 世界杯单项UI类
 * - 轮播
 * - 标题
 * - 世界杯
 */
public class SportWorldCupItem {

    /**
     * 唯一
     */
    private String idString = IdGenerator.generateId();

    /**
     * 条目类型
     */
    private SportWorldCupType viewItemType = SportWorldCupType.normal;

    /**
     * 轮播组件
     */
    private SportWorldCupItemTopBanner childTopBanner;

    /**
     * 世界杯子项
     */
    private SportWorldCupItemMatch childMatch;

    /**
     * 分组
     */
    private List<SportWorldCupItemMatchDate> childMatchDataList;

    /**
     * 选中
     */
    private boolean isSelect = false;

    /**
     * 获焦
     */
    private boolean isFocus = false;

    /**
     * Null until set; this class only stores the Rect and never computes it.
     */
    private Rect itemDecorationOutRect;

    /**
     * Leaves every child slot null and viewItemType at normal.
     */
    public SportWorldCupItem() {
    }

    /**
     * Fills only childMatch and leaves viewItemType at normal. A row of another kind needs
     * setViewItemType and the matching child setter afterwards.
     */
    public SportWorldCupItem(SportWorldCupItemMatch resourcesItem) {
        this.childMatch = resourcesItem;
    }

    public SportWorldCupItemMatch getChildMatch() {
        return childMatch;
    }

    public List<SportWorldCupItemMatchDate> getChildMatchDataList() {
        return childMatchDataList;
    }

    public SportWorldCupItemTopBanner getChildTopBanner() {
        return childTopBanner;
    }

    public String getIdString() {
        return idString;
    }

    public Rect getItemDecorationOutRect() {
        return itemDecorationOutRect;
    }

    public SportWorldCupType getViewItemType() {
        return viewItemType;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChildMatch(SportWorldCupItemMatch childMatch) {
        this.childMatch = childMatch;
    }

    /**
     * Stores the list reference it is given, so later changes the caller makes to that list show
     * through this item.
     */
    public void setChildMatchDataList(List<SportWorldCupItemMatchDate> childMatchDataList) {
        this.childMatchDataList = childMatchDataList;
    }

    public void setChildTopBanner(SportWorldCupItemTopBanner childTopBanner) {
        this.childTopBanner = childTopBanner;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setItemDecorationOutRect(Rect itemDecorationOutRect) {
        this.itemDecorationOutRect = itemDecorationOutRect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setViewItemType(SportWorldCupType viewItemType) {
        this.viewItemType = viewItemType;
    }
}
