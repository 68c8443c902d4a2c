/*
 * Wraps one hot search word that is fixed at construction and read through getName.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

/**
 * One hot search word.
 */
public class MovieHotSearchResult {

    private String name;

    public MovieHotSearchResult(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
