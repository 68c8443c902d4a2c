package com.lorbetro.tv.yiqikantv.mode.db;

/**
 * One row of LocalChannelItemData: a text value stored under an int id with the time it was
 * written.
 */
public class LocalChannelItemData {

    private int id;
    private String text;
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
