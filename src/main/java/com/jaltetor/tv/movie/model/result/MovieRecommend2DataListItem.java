package com.jaltetor.tv.movie.model.result;

import java.util.List;

import x7.c_2;

/**
 * One section of the recommend page: a title, a title image, a type string and its children.
 * children stays null when the key is absent.
 */
public class MovieRecommend2DataListItem {
    @c_2("children")
    private List<MovieRecommend2DataChildrenItem> children;
    @c_2("title")
    private String title;
    @c_2("titleImageUrl")
    private String titleImageUrl;
    @c_2("type")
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
