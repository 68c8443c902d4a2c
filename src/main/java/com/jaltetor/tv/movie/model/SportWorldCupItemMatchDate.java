/*
 * Holds one date tab above the world cup match list: the match date as a long, selection and focus
 * flags, and a Rect for item decoration.
 */
package com.jaltetor.tv.movie.model;

import android.graphics.Rect;

import app.util.IdGenerator;

/**
 * 世界杯 顶部分组
 */
public class SportWorldCupItemMatchDate {

    /**
     * 唯一
     */
    private String idString = IdGenerator.generateId();

    /**
     * 比赛时间
     */
    private long matchDate;

    /**
     * 选中
     */
    private boolean isSelect = false;

    /**
     * 获焦
     */
    private boolean isFocus = false;

    /**
     * Null until setItemDecorationOutRect is called; this class only stores it.
     */
    private Rect itemDecorationOutRect;

    /**
     * Leaves matchDate at zero.
     */
    public SportWorldCupItemMatchDate() {
    }

    /**
     * Takes a boxed Long and unboxes it, so passing null throws NullPointerException.
     */
    public SportWorldCupItemMatchDate(Long dateLong) {
        this.matchDate = dateLong;
    }

    public String getIdString() {
        return idString;
    }

    public Rect getItemDecorationOutRect() {
        return itemDecorationOutRect;
    }

    public long getMatchDate() {
        return matchDate;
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

    public void setItemDecorationOutRect(Rect itemDecorationOutRect) {
        this.itemDecorationOutRect = itemDecorationOutRect;
    }

    public void setMatchDate(long matchDate) {
        this.matchDate = matchDate;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
