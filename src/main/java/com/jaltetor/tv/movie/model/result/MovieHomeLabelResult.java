/*
 * Holds one label record that Gson reads from JSON: an id, a name, an icon address, a movie
 * category, and option strings for area, category, sort, type and year. The three int fields sort,
 * status and type are copied as sent with no checks, so their meaning is left to the code that
 * reads them. A missing key leaves the matching String null and the matching int 0.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

public class MovieHomeLabelResult {
    @SerializedName("id")
    private String id;
    @SerializedName("movieCategory")
    private String movieCategory;
    @SerializedName("name")
    private String name;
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
    /**
     * The JSON key is "icon", not the field name, so the value arrives here only through this
     * annotation: renaming the field is safe, but editing the key string breaks the mapping.
     */
    @SerializedName("icon")
    private String remoteImageUrl;
    /**
     * A missing "sort", "status" or "type" key gives 0, the same value as an explicit 0 in the
     * JSON.
     */
    @SerializedName("sort")
    private int sort;
    @SerializedName("status")
    private int status;
    @SerializedName("type")
    private int type;

    public String getId() {
        return id;
    }

    public String getMovieCategory() {
        return movieCategory;
    }

    public String getName() {
        return name;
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

    public String getRemoteImageUrl() {
        return remoteImageUrl;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMovieCategory(String movieCategory) {
        this.movieCategory = movieCategory;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setRemoteImageUrl(String remoteImageUrl) {
        this.remoteImageUrl = remoteImageUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
