package com.jaltetor.tv.movie.model.request;

import c8.c_2;

/**
 * Four String fields, all null until set. Nothing here checks them, so callers must set every
 * field the log needs.
 */
public class AddPlayerSelectionClickLogRequest {
    @c_2(value = "historyType")
    private String historyType;

    @c_2(value = "targetId")
    private String targetId;

    @c_2(value = "moviePlayType")
    private String moviePlayType;

    @c_2(value = "playItem")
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
