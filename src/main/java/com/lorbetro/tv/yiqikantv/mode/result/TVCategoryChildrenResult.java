/*
 * Holds one entry read by Gson: three strings, name, source and icon, and three ints, level, sort
 * and stationNumber, each under the key given in SerializedName.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

import com.google.gson.annotations.SerializedName;

public class TVCategoryChildrenResult {

    /**
     * Each SerializedName fixes the JSON key, so a field can be renamed without changing what Gson
     * reads. Absent keys leave strings null and ints 0.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("source")
    private String source;

    @SerializedName("level")
    private int level;

    @SerializedName("sort")
    private int sort;

    @SerializedName("stationNumber")
    private int stationNumber;

    @SerializedName("icon")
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
