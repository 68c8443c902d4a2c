/*
 * Holds one named play source with a plain list of url strings and a list of
 * SportDetailResultUrlInfoListItem entries, which Gson reads from "urls" and "urlInfoList".
 * Nothing here ties the two lists' sizes or order together.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SportDetailResultPlaySourceListItem {

    @SerializedName("name")
    private String name;

    @SerializedName("urlInfoList")
    private List<SportDetailResultUrlInfoListItem> urlInfoList;

    @SerializedName("urls")
    private List<String> urls;

    public String getName() {
        return name;
    }

    public List<SportDetailResultUrlInfoListItem> getUrlInfoList() {
        return urlInfoList;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrlInfoList(List<SportDetailResultUrlInfoListItem> urlInfoList) {
        this.urlInfoList = urlInfoList;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
