/*
 * Declares insert, delete and update of single MovieCacheDetail objects, several list lookups, one
 * single-record lookup by id string and an int count. Most methods take a user id string first.
 * They then narrow by movie id, id string, address or an int cache status.
 */
package com.lorbetro.tv.yiqikantv.mode.db.dao;

import com.lorbetro.tv.yiqikantv.mode.db.MovieCacheDetail;

import java.util.List;

public interface MovieCacheDetailDAO {

    void insertMovieCacheDetail(MovieCacheDetail movieCacheDetail);

    void deleteMovieCacheDetail(MovieCacheDetail movieCacheDetail);

    void deleteMovieCacheDetailByUserIdAndMovieIdAndCacheStatus(String uid,String movieId,int cacheStatus);


    void updateMovieCacheDetail(MovieCacheDetail movieCacheDetail);


    List<MovieCacheDetail> loadMovieCacheDetailByUserId(String uid);

    List<MovieCacheDetail> loadMovieCacheDetailByUserIdAndIdString(String uid,String idString);

    List<MovieCacheDetail> loadMovieCacheDetailByUserIdAndMovieIdAndAddress(String uid,String idString,String address);

    List<MovieCacheDetail> loadMovieCacheDetailByUserIdAndNotCacheStatus(String uid,int status);

    List<MovieCacheDetail> loadMovieCacheDetailByUserIdAndMovieIdAndStatus(String uid,String movieId,int status);

    List<MovieCacheDetail> loadMovieCacheDetailByUserIdAndMovieId(String uid,String movieId);

    List<MovieCacheDetail> loadMovieCacheDetails();

    /**
     * Unlike the other lookups, this one returns a single object instead of a list.
     */
    MovieCacheDetail loadMovieCacheDetailByIdString(String idString);

    int getCountByUserIdAndMovieId(String uid,String movieId);

}
