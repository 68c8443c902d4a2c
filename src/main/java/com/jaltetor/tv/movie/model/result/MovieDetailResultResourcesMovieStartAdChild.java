/*
 * Holds one nested ad entry that Gson reads from JSON: a display type, a keep time, a target and a
 * url, each taken from the key in its @SerializedName. Entries of this type fill the list inside
 * MovieDetailResultResourcesMovieStartAdChildInfo.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

public class MovieDetailResultResourcesMovieStartAdChild {

    @SerializedName("displayType")
    private String displayType;

    /**
     * This is a primitive int, so an entry whose JSON lacks "keepTime" reads as 0.
     */
    @SerializedName("keepTime")
    private int keepTime;

    @SerializedName("target")
    private String target;

    @SerializedName("url")
    private String url;

    public String getDisplayType() {
        return displayType;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
