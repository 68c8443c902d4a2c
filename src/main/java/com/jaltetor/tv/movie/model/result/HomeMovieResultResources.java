/*
 * Describes one section of the home page as Gson parses it: a display name, five optional filter
 * values kept as raw strings, and the movies under the JSON key datalist. The filter fields get no
 * parsing or validation here, so a null or empty value passes through unchanged to callers.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 首页资源
 */
public class HomeMovieResultResources {

    /**
     * 分类名称
     */
    @SerializedName("typeName")
    private String typeName;

    /**
     * 类型（可选项）
     */
    @SerializedName("optionType")
    private String optionType;

    /**
     * 地区（可选项）
     */
    @SerializedName("optionArea")
    private String optionArea;

    /**
     * 分类（可选项）
     */
    @SerializedName("optionCategory")
    private String optionCategory;

    /**
     * 排序类型（可选项）
     */
    @SerializedName("optionSort")
    private String optionSort;

    /**
     * 年份（可选项）
     */
    @SerializedName("optionYear")
    private String optionYear;

    /**
     * 影片数据
     */
    @SerializedName("datalist")
    private List<HomeMovieResultResourceItem> dataList;

    /**
     * The JSON key is the lowercase datalist while the Java field is dataList. A response that
     * sends dataList would leave this null. The list itself is returned, not a copy.
     */
    public List<HomeMovieResultResourceItem> getDataList() {
        return dataList;
    }

    /**
     * Each option getter returns the server string as is, or null when its key is missing.
     */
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

    public String getTypeName() {
        return typeName;
    }

    /**
     * Replaces the list reference. Its items are HomeMovieResultResourceItem objects, each of
     * which is Parcelable on its own.
     */
    public void setDataList(List<HomeMovieResultResourceItem> dataList) {
        this.dataList = dataList;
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

    /**
     * typeName is the section label, kept apart from the optionType filter value.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
