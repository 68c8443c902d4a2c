/*
 * Holds one titled group with a type string, a title image url and a list of
 * MovieRecommend2DataChildrenItem entries, which Gson fills from the keys "title", "type",
 * "titleImageUrl" and "children".
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MovieRecommend2DataListItem {
    /**
     * Null when the JSON omits "children"; getChildren() returns this same list, not a copy.
     */
    @SerializedName("children")
    private List<MovieRecommend2DataChildrenItem> children;
    @SerializedName("title")
    private String title;
    @SerializedName("titleImageUrl")
    private String titleImageUrl;
    @SerializedName("type")
    private String type;

    public List<MovieRecommend2DataChildrenItem> getChildren() {
        return children;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public String getType() {
        return type;
    }

    public void setChildren(List<MovieRecommend2DataChildrenItem> children) {
        this.children = children;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
