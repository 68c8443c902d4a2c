/*
 * Implements SearchHistoryDAO on a Room database. Insert and delete go through entity adapters,
 * delete-by-type through one reusable shared statement, and two reads map SearchHistory rows by
 * column name. Writes run in a transaction, so a failure rolls back the batch. Reads close their
 * cursor and release their pooled query in finally. Rows carry no id column here, so deletes match
 * on searchKey or sourceType.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SearchHistoryDAO_Impl implements SearchHistoryDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  private final EntityDeletionOrUpdateAdapter<SearchHistory> __deletionAdapterOfSearchHistory;

  /**
   * Compiled once and handed out by acquire. Each acquire must be paired with release, or later
   * calls compile a fresh statement each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchHistoryByType;

  public SearchHistoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Writes only the three fields. A new row that clashes on a unique constraint replaces the
        // existing one; otherwise each call adds a row.
        return "INSERT OR REPLACE INTO `SearchHistory` (`sourceType`,`searchKey`,`searchTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistory value) {
        statement.bindLong(1, value.getSourceType());
        if (value.getSearchKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSearchKey());
        }
        statement.bindLong(3, value.getSearchTime());
      }
    };
    this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Keyed only on searchKey, so deleting one object removes every row with that key,
        // whatever its sourceType or searchTime. A null key matches no row.
        return "DELETE FROM `SearchHistory` WHERE `searchKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistory value) {
        if (value.getSearchKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSearchKey());
        }
      }
    };
    this.__preparedStmtOfDeleteSearchHistoryByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchHistory WHERE sourceType = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertSearchHistory(SearchHistory... histories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per history object, in argument order.
      List<Long> _result = __insertionAdapterOfSearchHistory.insertAndReturnIdsList(histories);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSearchHistory(SearchHistory... histories) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sum of rows removed. For example, two objects whose keys each appear in one row return 2,
      // while a repeated key counts only the first time.
      _total += __deletionAdapterOfSearchHistory.handleMultiple(histories);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSearchHistoryByType(int sourceType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchHistoryByType.acquire();
    int _argIndex = 1;
    // Bound before the transaction opens; the argument index is 1-based.
    _stmt.bindLong(_argIndex, sourceType);
    __db.beginTransaction();
    try {
      // The number of rows removed is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, inside finally, so the shared statement is freed even
      // when the delete throws.
      __preparedStmtOfDeleteSearchHistoryByType.release(_stmt);
    }
  }

  @Override
  public List<SearchHistory> loadSearchHistoryByType(int searchKey) {
    // Newest first: search times 100, 300 and 200 come back as 300, 200, 100.
    final String _sql = "SELECT * FROM SearchHistory WHERE sourceType = ? ORDER BY searchTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, searchKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      // Sized from the row count. With no matching rows the method returns this empty list, never
      // null.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistory _item;
        _item = new SearchHistory();
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _item.setSourceType(_tmpSourceType);
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        _item.setSearchKey(_tmpSearchKey);
        final long _tmpSearchTime;
        _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
        _item.setSearchTime(_tmpSearchTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchHistory loadSearchHistoryBySearchKey(String searchKey) {
    // A null key binds NULL and matches nothing, giving null. If several rows share the key across
    // source types, the query does not define which one comes first.
    final String _sql = "SELECT * FROM SearchHistory WHERE searchKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      final SearchHistory _result;
      // Only the first row is mapped; no row gives null.
      if (_cursor.moveToFirst()) {
        _result = new SearchHistory();
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _result.setSourceType(_tmpSourceType);
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        _result.setSearchKey(_tmpSearchKey);
        final long _tmpSearchTime;
        _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
        _result.setSearchTime(_tmpSearchTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Needs no type converters for these int, text and long columns.
    return Collections.emptyList();
  }
}
