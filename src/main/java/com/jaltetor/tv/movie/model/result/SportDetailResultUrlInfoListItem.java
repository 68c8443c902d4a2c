package com.jaltetor.tv.movie.model.result;

import json.JsonField;

public class SportDetailResultUrlInfoListItem {

    @JsonField("selectName")
    private String selectName;

    @JsonField("url")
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
