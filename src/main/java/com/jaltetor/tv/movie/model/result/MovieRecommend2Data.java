/*
 * Holds a block that Gson reads from JSON: a background image url, a list of
 * MovieRecommend2DataListItem groups, and five option strings for area, category, sort, type and
 * year. The data nests three levels deep: this object, its list of titled groups, and each group's
 * children of type MovieRecommend2DataChildrenItem. All fields are plain and unchecked, and a
 * missing key leaves null.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MovieRecommend2Data {

    /**
     * 背景图url
     */
    @SerializedName("backgroundUrl")
    private String backgroundUrl;
    /**
     * A missing "list" key leaves this null rather than empty, so a loop over getList() would
     * throw a NullPointerException without a null check.
     */
    @SerializedName("list")
    private List<MovieRecommend2DataListItem> list;
    /**
     * These five option strings use the same JSON key names as the option fields of
     * MovieHomeLabelResult.
     */
    @SerializedName("optionArea")
    private String optionArea;
    @SerializedName("optionCategory")
    private String optionCategory;
    @SerializedName("optionSort")
    private String optionSort;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("optionYear")
    private String optionYear;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public List<MovieRecommend2DataListItem> getList() {
        return list;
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

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setList(List<MovieRecommend2DataListItem> list) {
        this.list = list;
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
}
