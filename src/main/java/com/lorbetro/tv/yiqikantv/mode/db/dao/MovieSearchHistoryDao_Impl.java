/*
 * Keeps search keywords for each user through a RoomDatabase supplied by the caller. An insert
 * replaces by _id, and an _id of 0 lets SQLite assign a new key; update rewrites every column of
 * the row with the same _id. A read returns either the one row matching both user and keyword, or
 * a user's rows newest first up to a limit. Two shared statements delete all of a user's rows or
 * move rows from one userId to another, and the move returns how many rows it changed.
 */
package com.lorbetro.tv.yiqikantv.mode.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbetro.tv.yiqikantv.mode.db.MovieSearchHistory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written the way Room generates it: every value is bound as a parameter and each write runs in
 * its own transaction.
 */
@SuppressWarnings("unchecked")
public final class MovieSearchHistoryDao_Impl implements MovieSearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MovieSearchHistory> __insertionAdapterOfMovieSearchHistory;

  /**
   * Used only by update. Its WHERE clause matches on _id, so a history whose _id is not stored
   * changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<MovieSearchHistory> __updateAdapterOfMovieSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserIdToNew;

  public MovieSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieSearchHistory = new EntityInsertionAdapter<MovieSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so SQLite assigns a new key, while any other
        // _id replaces that row. For example, _id 0 inserts a fresh row and _id 7 overwrites row
        // 7.
        return "INSERT OR REPLACE INTO `MovieSearchHistory` (`_id`,`userId`,`keyword`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieSearchHistory value) {
        stmt.bindLong(1, value.get_id());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeyword());
        }
        stmt.bindLong(4, value.getUpdateTime());
        stmt.bindLong(5, value.getCreateTime());
      }
    };
    this.__updateAdapterOfMovieSearchHistory = new EntityDeletionOrUpdateAdapter<MovieSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint failure. The exception skips
        // setTransactionSuccessful in update, so the change is rolled back.
        return "UPDATE OR ABORT `MovieSearchHistory` SET `_id` = ?,`userId` = ?,`keyword` = ?,`updateTime` = ?,`createTime` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieSearchHistory value) {
        stmt.bindLong(1, value.get_id());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeyword());
        }
        stmt.bindLong(4, value.getUpdateTime());
        stmt.bindLong(5, value.getCreateTime());
        // The sixth placeholder repeats _id for the WHERE clause. The row is found by the id it
        // already has, and setting _id to that same value leaves the key unchanged.
        stmt.bindLong(6, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM MovieSearchHistory WHERE userId = ?";
      }
    };
    this.__preparedStmtOfUpdateUserIdToNew = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // newUserId fills the SET placeholder and the old userId fills the WHERE placeholder,
        // which is why updateUserIdToNew binds its two arguments in the reverse of its parameter
        // order.
        return "UPDATE MovieSearchHistory SET userId = ? WHERE userId = ?";
      }
    };
  }

  @Override
  public void insert(MovieSearchHistory movieSearchHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovieSearchHistory.insert(movieSearchHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MovieSearchHistory loadByUserIdAndKeyword(String userId, String keyword) {
    // Both values must match exactly. If a user stored the same keyword twice, LIMIT 1 returns one
    // of those rows, and which one is not fixed because there is no ORDER BY.
    final String _sql = "SELECT * FROM MovieSearchHistory WHERE userId = ? AND keyword = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (keyword == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final MovieSearchHistory _result;
      if (_cursor.moveToFirst()) {
        _result = new MovieSearchHistory();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.setUserId(null);
        } else {
          _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _result.setKeyword(null);
        } else {
          _result.setKeyword(_cursor.getString(_cursorIndexOfKeyword));
        }
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MovieSearchHistory> loadByUserId(String userId, int limit) {
    // Rows come back newest first by updateTime. For example, a limit of 10 with 15 stored rows
    // returns the 10 with the largest updateTime. In SQLite a limit of 0 returns no rows and a
    // negative limit returns all of them.
    final String _sql = "SELECT * FROM MovieSearchHistory WHERE userId = ? ORDER BY updateTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    _statement.bindLong(2, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // The list is sized from the row count up front. With no matching rows the method returns an
      // empty list, not null.
      final List<MovieSearchHistory> _result = new ArrayList<MovieSearchHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MovieSearchHistory _item = new MovieSearchHistory();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUserId(null);
        } else {
          _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _item.setKeyword(null);
        } else {
          _item.setKeyword(_cursor.getString(_cursorIndexOfKeyword));
        }
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByUserId(String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    __db.beginTransaction();
    try {
      // Deletes every row that has this userId. A null id matches no row, so nothing is deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public void update(MovieSearchHistory search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of affected rows is dropped, so a caller cannot tell whether the row
      // existed.
      __updateAdapterOfMovieSearchHistory.handle(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateUserIdToNew(String userId, String newUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserIdToNew.acquire();
    if (newUserId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newUserId);
    }
    if (userId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, userId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows whose userId was changed, which is 0 when the old id has no
      // history.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserIdToNew.release(_stmt);
    }
  }

  /**
   * Returns an empty list because every column is a long or a String that SQLite stores directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
