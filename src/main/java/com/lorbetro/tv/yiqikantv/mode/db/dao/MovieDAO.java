/*
 * Declares insert, delete and update of single Movie objects and three list lookups: by user and
 * movie id, by user and an int flag, or unfiltered.
 */
package com.lorbetro.tv.yiqikantv.mode.db.dao;

import com.lorbetro.tv.yiqikantv.mode.db.Movie;

import java.util.List;

public interface MovieDAO {

    void insertMovie(Movie liveType);

    void deleteMovie(Movie liveType);


    void updateMovie(Movie liveType);


    List<Movie> loadMoviesByUserIdAndMovieId(String uid,String movieId);

    List<Movie> loadMoviesByUserIdAndIsHaveCached(String uid,int isHaveCached);

    List<Movie> loadMovies();

}
