/*
 * Holds a tag, a date string and a selection flag in public fields that the constructor sets in
 * tag, sfDate, isSelect order and that callers may change directly afterwards.
 */
package com.lorbetro.tv.yiqikantv.bean;

public class PlaybackDateItem {

    public boolean isSelect;

    public String sfDate;

    public String tag;

    public PlaybackDateItem(String tag, String sfDate, boolean isSelect) {
        this.tag = tag;
        this.sfDate = sfDate;
        this.isSelect = isSelect;
    }

    @Override
    public String toString() {
        return "PlaybackDateItem{tag='" + this.tag + '\'' + ", sfDate='" + this.sfDate + '\'' + ", isSelect=" + this.isSelect + '}';
    }
}
