package com.jaltetor.tv.movie.model.result;

import x7.c_2;

/**
 * One ad child inside the start-ad info list. keepTime reads as 0 and the strings are null when
 * their keys are missing.
 */
public class MovieDetailResultResourcesMovieStartAdChild {

    @c_2("displayType")
    private String displayType;

    @c_2("keepTime")
    private int keepTime;

    @c_2("target")
    private String target;

    @c_2("url")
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
