/*
 * Holds one ad entry that extends MovieBaseAdItem. It adds a keep time and an open address read
 * from JSON, plus a click type, an elapsed time and a movie id that carry no @SerializedName.
 * Under Gson's default field binding, those unannotated fields would be matched by their own Java
 * names if such keys were present.
 */
package com.jaltetor.tv.movie.model.result;

import com.jaltetor.tv.movie.model.enums.MovieBaseAdClickType;

import com.google.gson.annotations.SerializedName;

public class MoviePlayingAdChildItem extends MovieBaseAdItem {
    private MovieBaseAdClickType clickType;
    @SerializedName("keepTime")
    private int keepTime;
    @SerializedName("openUrl")
    private String openUrl;
    /**
     * elapsedTime starts at 0 and changes only through setElapsedTime in the code shown.
     */
    private int elapsedTime;
    private String movieId;

    public MovieBaseAdClickType getClickType() {
        return clickType;
    }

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

    public void setClickType(MovieBaseAdClickType clickType) {
        this.clickType = clickType;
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
