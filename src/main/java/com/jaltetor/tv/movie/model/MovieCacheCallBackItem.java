/*
 * Carries the result of a movie cache operation: a download id, a user id, a cache status, an
 * error message, and the related Movie and MovieCacheDetail records. Every field is plain mutable
 * state written through setters. The default constructor leaves all fields null except the status.
 */
package com.jaltetor.tv.movie.model;

import com.lorbetro.tv.yiqikantv.mode.db.Movie;
import com.lorbetro.tv.yiqikantv.mode.db.MovieCacheDetail;
import com.lorbetro.tv.yiqikantv.mode.enums.CacheStatusType;

public class MovieCacheCallBackItem {
    private String downloadId;
    private String errorMessage;
    private String userId;
    /**
     * Starts as Nothing rather than null, so a new item reports a status before setStatusType is
     * called.
     */
    private CacheStatusType statusType = CacheStatusType.Nothing;
    private Movie movie;
    private MovieCacheDetail movieCacheDetail;

    public MovieCacheCallBackItem() {
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Movie getMovie() {
        return movie;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public MovieCacheDetail getMovieCacheDetail() {
        return movieCacheDetail;
    }

    public void setMovieCacheDetail(MovieCacheDetail movieCacheDetail) {
        this.movieCacheDetail = movieCacheDetail;
    }

    public CacheStatusType getStatusType() {
        return statusType;
    }

    public void setStatusType(CacheStatusType statusType) {
        this.statusType = statusType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // errorMessage is not included, so logging an item never shows its error text.
        return "MovieCacheCallBackItem{" +
                "downloadId='" + downloadId + '\'' +
                ", userId='" + userId + '\'' +
                ", statusType='" + statusType + '\'' +
                ", movie=" + movie +
                ", movieCacheDetail=" + movieCacheDetail +
                '}';
    }
}
