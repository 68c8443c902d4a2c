/*
 * Wraps a Movie with an int item type and an int collection value. Because it is Serializable,
 * serializing it also serializes the held Movie, which must itself be serializable when not null.
 */
package com.lorbetro.tv.yiqikantv.bean;

import com.lorbetro.tv.yiqikantv.mode.db.Movie;

import java.io.Serializable;

public class MovieInfoItem implements Serializable {

    /**
     * The three type constants are all negative, and setItemType accepts any int without checking
     * it against them.
     */
    public static final int itemType_Anthology = -4;

    public static final int itemType_GuessYouLike = -3;

    public static final int itemType_info = -2;

    private int isCollection;

    /**
     * Starts at -2, the value of itemType_info, so an item whose type is never set counts as an
     * info item.
     */
    private int itemType = -2;

    private Movie movie;

    public int getIsCollection() {
        return this.isCollection;
    }

    public int getItemType() {
        return this.itemType;
    }

    public Movie getMovie() {
        return this.movie;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }
}
