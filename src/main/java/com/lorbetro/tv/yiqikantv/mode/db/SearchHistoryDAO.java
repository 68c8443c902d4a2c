/*
 * Declares how search entries are added, removed and loaded.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import java.util.List;

/**
 * 搜索历史
 */
public interface SearchHistoryDAO {

    List<Long> insertSearchHistory(SearchHistory... histories);

    int deleteSearchHistory(SearchHistory... histories);

    /**
     * 按搜索类型删除
     * @param sourceType 搜索类型
     */
    void deleteSearchHistoryByType(int sourceType);

    /**
     * Returns entries whose sourceType equals the argument, newest first.
     */
    List<SearchHistory> loadSearchHistoryByType(int searchKey);

    SearchHistory loadSearchHistoryBySearchKey(String searchKey);

}
