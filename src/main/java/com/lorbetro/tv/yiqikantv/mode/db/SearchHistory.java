/*
 * Holds one search entry: its type, key and time. SearchHistoryDAO_Impl filters by sourceType,
 * deletes by searchKey and orders by searchTime.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

/**
 * 搜索历史
 */
@Deprecated
public class SearchHistory {

    private int sourceType;

    private String searchKey;

    /**
     * Used only for newest-first ordering when loading by type; it stays 0 unless set.
     */
    private long searchTime;

    public String getSearchKey() {
        return searchKey;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String toString() {
        return "SearchHistory{" +
                "sourceType=" + sourceType +
                ", searchKey='" + searchKey + '\'' +
                ", searchTime=" + searchTime +
                '}';
    }
}
