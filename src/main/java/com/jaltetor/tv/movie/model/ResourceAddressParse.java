/*
 * Pairs a resource address with a parse start time, both set through setters. parseStartTime is 0
 * until set, and this class gives it no unit.
 */
package com.jaltetor.tv.movie.model;

public class ResourceAddressParse {
    private String address;
    /**
     * Holds whatever long the caller passes; this class does no check or conversion on it.
     */
    private long parseStartTime;

    public ResourceAddressParse(){}

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getParseStartTime() {
        return parseStartTime;
    }

    public void setParseStartTime(long parseStartTime) {
        this.parseStartTime = parseStartTime;
    }
}
