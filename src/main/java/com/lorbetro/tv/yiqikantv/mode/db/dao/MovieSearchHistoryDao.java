/*
 * Declares persistence operations on MovieSearchHistory records. Most are scoped to a user id,
 * including one that moves records from one user id to another and returns an int.
 */
package com.lorbetro.tv.yiqikantv.mode.db.dao;

import com.lorbetro.tv.yiqikantv.mode.db.MovieSearchHistory;

import java.util.List;

public interface MovieSearchHistoryDao {

    void insert(MovieSearchHistory movieSearchHistory);

    MovieSearchHistory loadByUserIdAndKeyword(String userId, String keyword);

    List<MovieSearchHistory> loadByUserId(String userId, int limit);

    void deleteByUserId(String userId);

    void update(MovieSearchHistory search);

    int updateUserIdToNew(String userId, String newUserId);
}
