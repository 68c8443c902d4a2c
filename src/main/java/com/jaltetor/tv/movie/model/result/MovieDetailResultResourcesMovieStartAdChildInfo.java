package com.jaltetor.tv.movie.model.result;

import java.util.List;

import x7.c_2;

public class MovieDetailResultResourcesMovieStartAdChildInfo {

    /**
     * The annotation key "playAdUrl" differs from the field name, so keep the key when renaming
     * the field.
     */
    @c_2("playAdUrl")
    private List<MovieDetailResultResourcesMovieStartAdChild> playAdUrlList;

    public List<MovieDetailResultResourcesMovieStartAdChild> getPlayAdUrlList() {
        return playAdUrlList;
    }

    public void setPlayAdUrlList(List<MovieDetailResultResourcesMovieStartAdChild> playAdUrlList) {
        this.playAdUrlList = playAdUrlList;
    }
}
