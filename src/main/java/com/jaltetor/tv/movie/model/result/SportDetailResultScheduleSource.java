/*
 * Holds the schedule source of a sports event: a play type, a source type, and the list of
 * SportDetailResultPlaySourceListItem entries that carry the url lists, each field filled by Gson
 * from its @SerializedName key.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SportDetailResultScheduleSource {
    /**
     * Null if the JSON omits "playSourceList"; the getter returns this same list, not a copy.
     */
    @SerializedName("playSourceList")
    private List<SportDetailResultPlaySourceListItem> playSourceList;
    @SerializedName("playType")
    private String playType;
    @SerializedName("sourceType")
    private String sourceType;

    public List<SportDetailResultPlaySourceListItem> getPlaySourceList() {
        return playSourceList;
    }

    public String getPlayType() {
        return playType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setPlaySourceList(List<SportDetailResultPlaySourceListItem> playSourceList) {
        this.playSourceList = playSourceList;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
