/*
 * Plain mutable holder of four string fields (a title id, its name, a station number and a child
 * name), each read and written only through its own getter and setter with no checks, so every
 * field stays null until set.
 */
package com.lorbetro.tv.yiqikantv.mode;

/**
 * 记录最后播放项
 */
public class LsatPlayItem {

    private String movieId;
    private String name;
    private String stationNumber;
    private String childName;

    public String getChildName() {
        return childName;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
    }

    public String getStationNumber() {
        return stationNumber;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStationNumber(String stationNumber) {
        this.stationNumber = stationNumber;
    }
}
