/*
 * Describes one row of the home layout: a position, title, category, type and five option filter
 * strings, plus the list of child entries shown in the row. Each instance gets a generated
 * idString at construction. All other fields are plain values set and read through accessors, with
 * no checks between them.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import app.util.IdGenerator;

import java.util.List;

public class HomeMovieItem {

    private long _id;

    /**
     * Generated per instance by IdGenerator.generate(); setIdString can overwrite it, after which
     * nothing keeps it distinct from other rows.
     */
    private String idString = IdGenerator.generate();
    private int position;
    private String title;
    private String category;
    private String type;
    private String optionCategory;
    private String optionType;
    private String optionArea;
    private String optionYear;
    private String optionSort;
    /**
     * Null until setChildItemList runs; the setter stores the caller's list reference and the
     * getter returns that same reference, so changes made by either side are visible to both.
     */
    private List<HomeMovieChildItem> childItemList;

    /**
     * createTime and updateTime are raw long values with no unit enforced here, and both default
     * to 0.
     */
    private long createTime;

    private long updateTime;

    public String getCategory() {
        return category;
    }

    public List<HomeMovieChildItem> getChildItemList() {
        return childItemList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIdString() {
        return idString;
    }

    public String getOptionArea() {
        return optionArea;
    }

    public String getOptionCategory() {
        return optionCategory;
    }

    public String getOptionSort() {
        return optionSort;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getOptionYear() {
        return optionYear;
    }

    /**
     * Position defaults to 0, so by position alone an unset row cannot be told apart from the
     * first row.
     */
    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long get_id() {
        return _id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChildItemList(List<HomeMovieChildItem> childItemList) {
        this.childItemList = childItemList;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setOptionArea(String optionArea) {
        this.optionArea = optionArea;
    }

    public void setOptionCategory(String optionCategory) {
        this.optionCategory = optionCategory;
    }

    public void setOptionSort(String optionSort) {
        this.optionSort = optionSort;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setOptionYear(String optionYear) {
        this.optionYear = optionYear;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
