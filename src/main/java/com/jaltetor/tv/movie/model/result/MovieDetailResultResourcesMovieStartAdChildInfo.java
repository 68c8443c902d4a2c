/*
 * Wraps the list of nested ad entries found under the JSON key "playAdUrl" in an ad's playUrlInfo
 * object.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MovieDetailResultResourcesMovieStartAdChildInfo {

    /**
     * The JSON key is "playAdUrl" while the field is playAdUrlList, so renaming the field is
     * harmless but changing the annotation breaks the mapping.
     */
    @SerializedName("playAdUrl")
    private List<MovieDetailResultResourcesMovieStartAdChild> playAdUrlList;

    public List<MovieDetailResultResourcesMovieStartAdChild> getPlayAdUrlList() {
        return playAdUrlList;
    }

    public void setPlayAdUrlList(List<MovieDetailResultResourcesMovieStartAdChild> playAdUrlList) {
        this.playAdUrlList = playAdUrlList;
    }
}
