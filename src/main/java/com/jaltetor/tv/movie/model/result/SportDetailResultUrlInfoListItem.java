/*
 * Holds one named link: a selectName label paired with a url, both filled by Gson from JSON keys
 * of the same spelling and read back through plain getters and setters.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

public class SportDetailResultUrlInfoListItem {

    @SerializedName("selectName")
    private String selectName;

    @SerializedName("url")
    private String url;

    public String getSelectName() {
        return this.selectName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setSelectName(String paramString) {
        this.selectName = paramString;
    }

    public void setUrl(String paramString) {
        this.url = paramString;
    }
}
