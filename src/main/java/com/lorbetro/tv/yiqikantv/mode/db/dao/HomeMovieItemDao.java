/*
 * Declares the data-access contract for HomeMovieItem records: a full load, single-item writes,
 * and bulk deletes by category or of every row.
 */
package com.lorbetro.tv.yiqikantv.mode.db.dao;

import com.lorbetro.tv.yiqikantv.mode.db.HomeMovieItem;

import java.util.List;

public interface HomeMovieItemDao {

    List<HomeMovieItem> loadHomeMovieItems();

    void insertHomeMovieItem(HomeMovieItem homeMovieItem);

    void deleteHomeMovieItem(HomeMovieItem homeMovieItem);

    void updateHomeMovieItem(HomeMovieItem homeMovieItem);

    void deleteHomeMovieItemsByCategory(String category);

    void deleteAll();
}
