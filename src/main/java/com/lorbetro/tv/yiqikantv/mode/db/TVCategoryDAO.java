package com.lorbetro.tv.yiqikantv.mode.db;

import java.util.List;

/**
 * Reads and writes the live TV categories. Only the stored columns come back; channels and view
 * state are filled in by the callers.
 */
public interface TVCategoryDAO {

    void insertTVCategory(TVCategory category);

    void updateTVCategory(TVCategory category);

    void deleteTVCategory(TVCategory category);

    /**
     * All categories by sort order, in a list the caller may change.
     */
    List<TVCategory> loadTVCategorys();
}
