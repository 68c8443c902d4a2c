package com.lorbetro.tv.yiqikantv.mode.db.dao;

import com.lorbetro.tv.yiqikantv.mode.db.HomeMovieChildItem;

import java.util.List;

/**
 * Row access for HomeMovieChildItem: insert, update, delete, load and delete by parent category,
 * and delete all.
 */
public interface HomeMovieChildItemDao {

    void insertHomeMovieChildItem(HomeMovieChildItem item);

    void deleteHomeMovieChildItem(HomeMovieChildItem item);

    void updateHomeMovieChildItem(HomeMovieChildItem item);

    void deleteHomeMovieChildItemsByParentCategory(String parentCategory);

    void deleteAll();

    List<HomeMovieChildItem> loadHomeMovieChildItemsByParentCategory(String parentCategory);
}
