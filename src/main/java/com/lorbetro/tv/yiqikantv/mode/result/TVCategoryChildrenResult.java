package com.lorbetro.tv.yiqikantv.mode.result;

import x7.c_2;

/**
 * Holds name, source, level, sort, stationNumber and icon. The int fields read 0 and the strings
 * null until set. Every field has both a getter and a setter.
 */
public class TVCategoryChildrenResult {

    @c_2("name")
    private String name;

    @c_2("source")
    private String source;

    @c_2("level")
    private int level;

    @c_2("sort")
    private int sort;

    @c_2("stationNumber")
    private int stationNumber;

    @c_2("icon")
    private String icon;

    public String getIcon() {
        return icon;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getSource() {
        return source;
    }

    public int getStationNumber() {
        return stationNumber;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStationNumber(int stationNumber) {
        this.stationNumber = stationNumber;
    }
}
