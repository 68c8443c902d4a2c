/*
 * Holds four string fields that Gson serialises as a request body; each field's JSON key is fixed
 * by its SerializedName annotation, so renaming a Java field leaves the wire format unchanged. The
 * class has no constructor, so every field stays null until its setter is called, and a default
 * Gson instance omits null fields from the JSON it writes.
 */
package com.jaltetor.tv.movie.model.request;

import com.google.gson.annotations.SerializedName;

public class AddPlayerSelectionClickLogRequest {
    /**
     * Changing this key changes the JSON that is sent, even if the Java field name stays the same.
     */
    @SerializedName(value = "historyType")
    private String historyType;

    @SerializedName(value = "targetId")
    private String targetId;

    @SerializedName(value = "moviePlayType")
    private String moviePlayType;

    @SerializedName(value = "playItem")
    private String playItem;

    public String getHistoryType() {
        return historyType;
    }

    public String getMoviePlayType() {
        return moviePlayType;
    }

    public String getPlayItem() {
        return playItem;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setHistoryType(String historyType) {
        this.historyType = historyType;
    }

    public void setMoviePlayType(String moviePlayType) {
        this.moviePlayType = moviePlayType;
    }

    public void setPlayItem(String playItem) {
        this.playItem = playItem;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
