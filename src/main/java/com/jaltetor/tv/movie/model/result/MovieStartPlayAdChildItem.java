/*
 * Holds one ad entry that extends MovieBaseAdItem. It has a keep time and an open url read from
 * JSON, plus an elapsed time and a movie id that have no @SerializedName. It matches
 * MoviePlayingAdChildItem field for field except that it has no click type.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

public class MovieStartPlayAdChildItem extends MovieBaseAdItem {
    @SerializedName("keepTime")
    private int keepTime;
    @SerializedName("openUrl")
    private String openUrl;
    private int elapsedTime;
    private String movieId;

    public int getElapsedTime() {
        return elapsedTime;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }
}
