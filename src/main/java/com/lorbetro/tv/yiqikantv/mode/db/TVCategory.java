/*
 * Holds a channel category: its ids, name, sort order, times, selection and focus flags, display
 * type and the channels under it. The class applies no checks; every field is a plain get/set
 * pair.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import app.util.IdGenerator;

import com.lorbetro.tv.yiqikantv.mode.enums.TVCategoryShowType;

import java.util.List;

public class TVCategory {

    private long _id;

    /**
     * Set once per new object from IdGenerator.generate() at construction; setIdString can replace
     * it.
     */
    private String idString = IdGenerator.generate(); //不是数据库主键

    private int categoryId;

    private String name;        // 分类名称

    private int sort;           // 排序

    private long updateTime;    // 最后更新时间

    /**
     * Stays 0 until set, since no constructor fills the times.
     */
    private long createTime;    // 创建时间

    private  boolean isSelect;  // 是否选中当前分类

    private boolean isFocus; // 是否已经获取焦点

    /**
     * Null until set. The setter stores the given list reference, so later changes to that list
     * show here.
     */
    private List<TVChannel> tvChannels;  // 分类下的频道列表

    /**
     * Every new object starts with TVCategoryShowType.Category.
     */
    private TVCategoryShowType showType = TVCategoryShowType.Category; //展示类型

    public int getCategoryId() {
        return categoryId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIdString() {
        return idString;
    }

    public String getName() {
        return name;
    }

    public TVCategoryShowType getShowType() {
        return showType;
    }

    public int getSort() {
        return sort;
    }

    public List<TVChannel> getTvChannels() {
        return tvChannels;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long get_id() {
        return _id;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowType(TVCategoryShowType showType) {
        this.showType = showType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTvChannels(List<TVChannel> tvChannels) {
        this.tvChannels = tvChannels;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Omits idString and showType, and prints the whole channel list through each TVChannel's
        // toString.
        return "TVCategory{" +
                "_id=" + _id +
                ", categoryId=" + categoryId +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", updateTime=" + updateTime +
                ", createTime=" + createTime +
                ", isSelect=" + isSelect +
                ", isFocus=" + isFocus +
                ", tvChannels=" + tvChannels +
                '}';
    }
}
