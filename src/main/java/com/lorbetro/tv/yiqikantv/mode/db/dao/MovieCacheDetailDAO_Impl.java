/*
 * Maps MovieCacheDetail objects to rows of the movie_cache_detail table and back, on top of a Room
 * RoomDatabase. Writes go through three entity adapters and one shared delete statement that the
 * constructor builds once and every later call reuses. Each write runs in its own transaction,
 * which commits only if setTransactionSuccessful is reached and is rolled back by endTransaction
 * otherwise. Reads bind their filter values into a pooled RoomSQLiteQuery, run it through
 * DBUtil.query, look up each column index by name once, then copy every cursor row field by field
 * into a new MovieCacheDetail. The placeholder order in the insert and update SQL must match the
 * order of their bind calls. Every cursor and every borrowed statement is closed or released in a
 * finally block, so an exception part way through does not leak them.
 */
package com.lorbetro.tv.yiqikantv.mode.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.lorbetro.tv.yiqikantv.mode.db.MovieCacheDetail;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements MovieCacheDetailDAO with one fixed SQL string per method. The adapters and the shared
 * statement are created in the constructor and reused by every call on the same instance, so one
 * instance should serve many calls rather than being rebuilt per call.
 */
public final class MovieCacheDetailDAO_Impl implements MovieCacheDetailDAO {
  /**
   * Database handle behind every method here: transactions begin and end on it, queries run
   * against it, and each adapter below is bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity with INSERT OR REPLACE; insertMovieCacheDetail is the only method that
   * uses it.
   */
  private final EntityInsertionAdapter<MovieCacheDetail> __insertionAdapterOfMovieCacheDetail;

  /**
   * Deletes by _id only, so every other field of the entity passed in has no effect on which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter<MovieCacheDetail> __deletionAdapterOfMovieCacheDetail;

  /**
   * Overwrites all twenty columns of the row whose _id equals the entity's _id.
   */
  private final EntityDeletionOrUpdateAdapter<MovieCacheDetail> __updateAdapterOfMovieCacheDetail;

  /**
   * One reusable compiled DELETE that acquire hands out and release takes back; every acquire
   * needs a matching release so later calls can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMovieCacheDetailByUserIdAndMovieIdAndCacheStatus;

  /**
   * Only builds the adapters and the shared statement; no SQL runs against the database here.
   */
  public MovieCacheDetailDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieCacheDetail = new EntityInsertionAdapter<MovieCacheDetail>(__db) {
      @Override
      public String createQuery() {
        // The twenty placeholders match, in order, the twenty bind calls below. nullif(?, 0) turns
        // an _id of 0 into NULL, so an entity not yet stored gets a new rowid when _id is the
        // table's INTEGER PRIMARY KEY. A nonzero id such as 5 writes row 5, and OR REPLACE deletes
        // any row with a conflicting key first instead of failing.
        return "INSERT OR REPLACE INTO `movie_cache_detail` (`_id`,`user_id`,`id_string`,`movie_id`,`resources_type`,`resources_type_name`,`resources_type_index`,`action`,`name`,`name_index`,`address`,`time_out`,`play_type`,`cache_status`,`local_file_path`,`aria_download_id`,`file_size`,`resources_is_vip_type`,`update_time`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieCacheDetail value) {
        // Position 1 is _id, always bound as a long; the nullif in the SQL decides whether it
        // becomes NULL.
        stmt.bindLong(1, value.get_id());
        // Nullable String properties are bound as SQL NULL when null, because bindString does not
        // accept a null value.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getIdString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdString());
        }
        if (value.getMovieId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMovieId());
        }
        if (value.getResourcesType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResourcesType());
        }
        if (value.getResourcesTypeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResourcesTypeName());
        }
        // resourcesTypeIndex is read as a field, not through a getter. It and nameIndex at
        // position 10 are the only two properties handled this way.
        stmt.bindLong(7, value.resourcesTypeIndex);
        if (value.getAction() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAction());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        stmt.bindLong(10, value.nameIndex);
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        // From here the numeric properties (timeout, cache status, file size, vip type, update and
        // create time) are bound with bindLong and have no null branch.
        stmt.bindLong(12, value.getTimeOut());
        if (value.getPlayType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlayType());
        }
        stmt.bindLong(14, value.getCacheStatus());
        if (value.getLocalFilePath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocalFilePath());
        }
        if (value.getAriaDownloadId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAriaDownloadId());
        }
        stmt.bindLong(17, value.getFileSize());
        stmt.bindLong(18, value.getResourcesIsVipType());
        stmt.bindLong(19, value.getUpdateTime());
        // create_time is position 20, the last one. A new column needs a placeholder and a bind
        // call at the same new position, here and in the update adapter.
        stmt.bindLong(20, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfMovieCacheDetail = new EntityDeletionOrUpdateAdapter<MovieCacheDetail>(__db) {
      @Override
      public String createQuery() {
        // Because only _id is matched, an entity whose _id is still 0 deletes nothing unless some
        // row really has key 0.
        return "DELETE FROM `movie_cache_detail` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieCacheDetail value) {
        // The single placeholder takes the entity's _id; no other property is read.
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfMovieCacheDetail = new EntityDeletionOrUpdateAdapter<MovieCacheDetail>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation stops the statement and undoes its changes.
        // Positions 1 to 20 set every column, _id included, and position 21 picks the row. Both
        // take the same id, so the key never moves. If no row has that _id, nothing is written and
        // no error is raised.
        return "UPDATE OR ABORT `movie_cache_detail` SET `_id` = ?,`user_id` = ?,`id_string` = ?,`movie_id` = ?,`resources_type` = ?,`resources_type_name` = ?,`resources_type_index` = ?,`action` = ?,`name` = ?,`name_index` = ?,`address` = ?,`time_out` = ?,`play_type` = ?,`cache_status` = ?,`local_file_path` = ?,`aria_download_id` = ?,`file_size` = ?,`resources_is_vip_type` = ?,`update_time` = ?,`create_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieCacheDetail value) {
        // Positions 1 to 20 repeat the insert adapter's bind order exactly. A change to one column
        // list has to be made in both adapters.
        stmt.bindLong(1, value.get_id());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getIdString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdString());
        }
        if (value.getMovieId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMovieId());
        }
        if (value.getResourcesType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResourcesType());
        }
        if (value.getResourcesTypeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResourcesTypeName());
        }
        // The same two directly read fields as in the insert adapter: resourcesTypeIndex here and
        // nameIndex at position 10.
        stmt.bindLong(7, value.resourcesTypeIndex);
        if (value.getAction() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAction());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        stmt.bindLong(10, value.nameIndex);
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        stmt.bindLong(12, value.getTimeOut());
        if (value.getPlayType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlayType());
        }
        stmt.bindLong(14, value.getCacheStatus());
        if (value.getLocalFilePath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocalFilePath());
        }
        if (value.getAriaDownloadId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAriaDownloadId());
        }
        stmt.bindLong(17, value.getFileSize());
        stmt.bindLong(18, value.getResourcesIsVipType());
        stmt.bindLong(19, value.getUpdateTime());
        stmt.bindLong(20, value.getCreateTime());
        // Position 21 is the WHERE _id. It gets the same value as position 1, which keeps the
        // row's identity unchanged.
        stmt.bindLong(21, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteMovieCacheDetailByUserIdAndMovieIdAndCacheStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only if all three conditions hold. A null userId or movieId is bound as
        // NULL, and since NULL = NULL is not true in SQL, such a call deletes no rows.
        final String _query = "DELETE FROM movie_cache_detail WHERE user_id = ? and movie_id = ? and cache_status = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMovieCacheDetail(MovieCacheDetail movieCacheDetails) {
    // Fails fast if the current thread is inside a Room suspending transaction, which these
    // blocking calls must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(entity) returns no id. An entity inserted with _id 0 still holds 0 afterwards, so
      // reload it to learn the key the database assigned.
      __insertionAdapterOfMovieCacheDetail.insert(movieCacheDetails);
      // Marks success only after the write returns; any exception above leaves the transaction
      // unmarked.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert succeeded, and commits only if the transaction was marked
      // successful.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMovieCacheDetail(MovieCacheDetail movieCacheDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but the count is dropped here, so callers
      // cannot tell whether anything was removed.
      __deletionAdapterOfMovieCacheDetail.handle(movieCacheDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMovieCacheDetail(MovieCacheDetail movieCacheDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An OR ABORT failure surfaces as an exception from handle, which skips the success mark and
      // rolls back.
      __updateAdapterOfMovieCacheDetail.handle(movieCacheDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMovieCacheDetailByUserIdAndMovieIdAndCacheStatus(String userId, String movieId,
      int cacheStatus) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the release in the finally block must pair with this
    // call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMovieCacheDetailByUserIdAndMovieIdAndCacheStatus.acquire();
    // Arguments are bound before the transaction opens, since binding touches only the statement
    // and not the database.
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (movieId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, movieId);
    }
    _argIndex = 3;
    // The int cacheStatus is widened to long for binding and compared with = against the stored
    // value.
    _stmt.bindLong(_argIndex, cacheStatus);
    // The transaction wraps only the execution step, so a failure in it is rolled back as a whole.
    __db.beginTransaction();
    try {
      // The number of deleted rows that this returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction and even on failure, handing the statement back for the next
      // call.
      __preparedStmtOfDeleteMovieCacheDetailByUserIdAndMovieIdAndCacheStatus.release(_stmt);
    }
  }

  @Override
  public List<MovieCacheDetail> loadMovieCacheDetailByUserId(String userId) {
    final String _sql = "SELECT * FROM movie_cache_detail WHERE user_id = ?";
    // Borrows a pooled query sized for one argument. It returns to the pool in the finally block,
    // so it must not be kept past this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Checked after binding and before the database is touched, so a misuse fails before any
    // cursor exists.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the read runs to completion on the calling thread once
    // started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing from the result set, so renaming a column breaks this read at once
      // instead of silently skipping the field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfResourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type");
      final int _cursorIndexOfResourcesTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_name");
      final int _cursorIndexOfResourcesTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_index");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name_index");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "time_out");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "play_type");
      final int _cursorIndexOfCacheStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_status");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfAriaDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "aria_download_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfResourcesIsVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_is_vip_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Sized to the cursor's row count so the list does not grow while it fills.
      final List<MovieCacheDetail> _result = new ArrayList<MovieCacheDetail>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while(_cursor.moveToNext()) {
        final MovieCacheDetail _item;
        _item = new MovieCacheDetail();
        // _id is copied as a long with no null check.
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserId;
        // Each String column is checked with isNull first, so a SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpIdString;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpIdString = null;
        } else {
          _tmpIdString = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpIdString);
        final String _tmpMovieId;
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _tmpMovieId = null;
        } else {
          _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        _item.setMovieId(_tmpMovieId);
        final String _tmpResourcesType;
        if (_cursor.isNull(_cursorIndexOfResourcesType)) {
          _tmpResourcesType = null;
        } else {
          _tmpResourcesType = _cursor.getString(_cursorIndexOfResourcesType);
        }
        _item.setResourcesType(_tmpResourcesType);
        final String _tmpResourcesTypeName;
        if (_cursor.isNull(_cursorIndexOfResourcesTypeName)) {
          _tmpResourcesTypeName = null;
        } else {
          _tmpResourcesTypeName = _cursor.getString(_cursorIndexOfResourcesTypeName);
        }
        _item.setResourcesTypeName(_tmpResourcesTypeName);
        // The two index columns are written straight into fields, matching how the bind code reads
        // them.
        _item.resourcesTypeIndex = _cursor.getInt(_cursorIndexOfResourcesTypeIndex);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpAction);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.nameIndex = _cursor.getInt(_cursorIndexOfNameIndex);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        // Numeric columns skip the isNull check and go straight into their setters as long or int.
        _item.setTimeOut(_cursor.getLong(_cursorIndexOfTimeOut));
        final String _tmpPlayType;
        if (_cursor.isNull(_cursorIndexOfPlayType)) {
          _tmpPlayType = null;
        } else {
          _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        }
        _item.setPlayType(_tmpPlayType);
        _item.setCacheStatus(_cursor.getInt(_cursorIndexOfCacheStatus));
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        _item.setLocalFilePath(_tmpLocalFilePath);
        final String _tmpAriaDownloadId;
        if (_cursor.isNull(_cursorIndexOfAriaDownloadId)) {
          _tmpAriaDownloadId = null;
        } else {
          _tmpAriaDownloadId = _cursor.getString(_cursorIndexOfAriaDownloadId);
        }
        _item.setAriaDownloadId(_tmpAriaDownloadId);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setResourcesIsVipType(_cursor.getInt(_cursorIndexOfResourcesIsVipType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        // Each row gets its own new object, so changing one returned item does not affect another
        // or the database.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes first and the pooled query is released second; both run even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MovieCacheDetail loadMovieCacheDetailByIdString(String idString) {
    final String _sql = "SELECT * FROM movie_cache_detail WHERE id_string = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idString);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfResourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type");
      final int _cursorIndexOfResourcesTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_name");
      final int _cursorIndexOfResourcesTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_index");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name_index");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "time_out");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "play_type");
      final int _cursorIndexOfCacheStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_status");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfAriaDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "aria_download_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfResourcesIsVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_is_vip_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Declared final and assigned in both branches, so every path gives it exactly one value.
      final MovieCacheDetail _result;
      // moveToFirst returns false on an empty result, which leads to the null return below;
      // callers must check for null.
      if (_cursor.moveToFirst()) {
        _result = new MovieCacheDetail();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpIdString;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpIdString = null;
        } else {
          _tmpIdString = _cursor.getString(_cursorIndexOfIdString);
        }
        _result.setIdString(_tmpIdString);
        final String _tmpMovieId;
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _tmpMovieId = null;
        } else {
          _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        _result.setMovieId(_tmpMovieId);
        final String _tmpResourcesType;
        if (_cursor.isNull(_cursorIndexOfResourcesType)) {
          _tmpResourcesType = null;
        } else {
          _tmpResourcesType = _cursor.getString(_cursorIndexOfResourcesType);
        }
        _result.setResourcesType(_tmpResourcesType);
        final String _tmpResourcesTypeName;
        if (_cursor.isNull(_cursorIndexOfResourcesTypeName)) {
          _tmpResourcesTypeName = null;
        } else {
          _tmpResourcesTypeName = _cursor.getString(_cursorIndexOfResourcesTypeName);
        }
        _result.setResourcesTypeName(_tmpResourcesTypeName);
        _result.resourcesTypeIndex = _cursor.getInt(_cursorIndexOfResourcesTypeIndex);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _result.setAction(_tmpAction);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        _result.nameIndex = _cursor.getInt(_cursorIndexOfNameIndex);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        _result.setTimeOut(_cursor.getLong(_cursorIndexOfTimeOut));
        final String _tmpPlayType;
        if (_cursor.isNull(_cursorIndexOfPlayType)) {
          _tmpPlayType = null;
        } else {
          _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        }
        _result.setPlayType(_tmpPlayType);
        _result.setCacheStatus(_cursor.getInt(_cursorIndexOfCacheStatus));
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        _result.setLocalFilePath(_tmpLocalFilePath);
        final String _tmpAriaDownloadId;
        if (_cursor.isNull(_cursorIndexOfAriaDownloadId)) {
          _tmpAriaDownloadId = null;
        } else {
          _tmpAriaDownloadId = _cursor.getString(_cursorIndexOfAriaDownloadId);
        }
        _result.setAriaDownloadId(_tmpAriaDownloadId);
        _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _result.setResourcesIsVipType(_cursor.getInt(_cursorIndexOfResourcesIsVipType));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
      } else {
        // No match gives null, not an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // Closed even when null is returned, so the empty cursor is not left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MovieCacheDetail> loadMovieCacheDetailByUserIdAndIdString(String userId,
      String ariaDownLoadId) {
    final String _sql = "SELECT * FROM movie_cache_detail WHERE user_id = ? and aria_download_id = ?";
    // Sized for two arguments, bound at positions 1 and 2 in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // A null ariaDownLoadId never matches, since aria_download_id = NULL is never true. Rows whose
    // aria_download_id is NULL cannot be found with this method.
    if (ariaDownLoadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ariaDownLoadId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfResourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type");
      final int _cursorIndexOfResourcesTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_name");
      final int _cursorIndexOfResourcesTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_index");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name_index");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "time_out");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "play_type");
      final int _cursorIndexOfCacheStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_status");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfAriaDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "aria_download_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfResourcesIsVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_is_vip_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Several rows can share one user and download id, so the result is a list even though a
      // single match may be the usual case.
      final List<MovieCacheDetail> _result = new ArrayList<MovieCacheDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MovieCacheDetail _item;
        _item = new MovieCacheDetail();
        // Mapping is the same column by column as in the other reads; a column added to the entity
        // must be added to each of these loops.
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpIdString;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpIdString = null;
        } else {
          _tmpIdString = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpIdString);
        final String _tmpMovieId;
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _tmpMovieId = null;
        } else {
          _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        _item.setMovieId(_tmpMovieId);
        final String _tmpResourcesType;
        if (_cursor.isNull(_cursorIndexOfResourcesType)) {
          _tmpResourcesType = null;
        } else {
          _tmpResourcesType = _cursor.getString(_cursorIndexOfResourcesType);
        }
        _item.setResourcesType(_tmpResourcesType);
        final String _tmpResourcesTypeName;
        if (_cursor.isNull(_cursorIndexOfResourcesTypeName)) {
          _tmpResourcesTypeName = null;
        } else {
          _tmpResourcesTypeName = _cursor.getString(_cursorIndexOfResourcesTypeName);
        }
        _item.setResourcesTypeName(_tmpResourcesTypeName);
        _item.resourcesTypeIndex = _cursor.getInt(_cursorIndexOfResourcesTypeIndex);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpAction);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.nameIndex = _cursor.getInt(_cursorIndexOfNameIndex);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        _item.setTimeOut(_cursor.getLong(_cursorIndexOfTimeOut));
        final String _tmpPlayType;
        if (_cursor.isNull(_cursorIndexOfPlayType)) {
          _tmpPlayType = null;
        } else {
          _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        }
        _item.setPlayType(_tmpPlayType);
        _item.setCacheStatus(_cursor.getInt(_cursorIndexOfCacheStatus));
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        _item.setLocalFilePath(_tmpLocalFilePath);
        final String _tmpAriaDownloadId;
        if (_cursor.isNull(_cursorIndexOfAriaDownloadId)) {
          _tmpAriaDownloadId = null;
        } else {
          _tmpAriaDownloadId = _cursor.getString(_cursorIndexOfAriaDownloadId);
        }
        _item.setAriaDownloadId(_tmpAriaDownloadId);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setResourcesIsVipType(_cursor.getInt(_cursorIndexOfResourcesIsVipType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Release follows close, as in every read in this class.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MovieCacheDetail> loadMovieCacheDetailByUserIdAndMovieId(String userId,
      String movieId) {
    final String _sql = "SELECT * FROM movie_cache_detail WHERE user_id = ? and movie_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // movieId is bound second; a null value makes the whole query return an empty list.
    _argIndex = 2;
    if (movieId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movieId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfResourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type");
      final int _cursorIndexOfResourcesTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_name");
      final int _cursorIndexOfResourcesTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_index");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name_index");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "time_out");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "play_type");
      final int _cursorIndexOfCacheStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_status");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfAriaDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "aria_download_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfResourcesIsVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_is_vip_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Every row read here already has the requested user_id and movie_id, yet both are still
      // copied from the cursor like any other column.
      final List<MovieCacheDetail> _result = new ArrayList<MovieCacheDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MovieCacheDetail _item;
        _item = new MovieCacheDetail();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpIdString;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpIdString = null;
        } else {
          _tmpIdString = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpIdString);
        final String _tmpMovieId;
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _tmpMovieId = null;
        } else {
          _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        _item.setMovieId(_tmpMovieId);
        final String _tmpResourcesType;
        if (_cursor.isNull(_cursorIndexOfResourcesType)) {
          _tmpResourcesType = null;
        } else {
          _tmpResourcesType = _cursor.getString(_cursorIndexOfResourcesType);
        }
        _item.setResourcesType(_tmpResourcesType);
        final String _tmpResourcesTypeName;
        if (_cursor.isNull(_cursorIndexOfResourcesTypeName)) {
          _tmpResourcesTypeName = null;
        } else {
          _tmpResourcesTypeName = _cursor.getString(_cursorIndexOfResourcesTypeName);
        }
        _item.setResourcesTypeName(_tmpResourcesTypeName);
        _item.resourcesTypeIndex = _cursor.getInt(_cursorIndexOfResourcesTypeIndex);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpAction);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.nameIndex = _cursor.getInt(_cursorIndexOfNameIndex);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        _item.setTimeOut(_cursor.getLong(_cursorIndexOfTimeOut));
        final String _tmpPlayType;
        if (_cursor.isNull(_cursorIndexOfPlayType)) {
          _tmpPlayType = null;
        } else {
          _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        }
        _item.setPlayType(_tmpPlayType);
        _item.setCacheStatus(_cursor.getInt(_cursorIndexOfCacheStatus));
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        _item.setLocalFilePath(_tmpLocalFilePath);
        final String _tmpAriaDownloadId;
        if (_cursor.isNull(_cursorIndexOfAriaDownloadId)) {
          _tmpAriaDownloadId = null;
        } else {
          _tmpAriaDownloadId = _cursor.getString(_cursorIndexOfAriaDownloadId);
        }
        _item.setAriaDownloadId(_tmpAriaDownloadId);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setResourcesIsVipType(_cursor.getInt(_cursorIndexOfResourcesIsVipType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed even when the list is returned normally.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MovieCacheDetail> loadMovieCacheDetailByUserIdAndMovieIdAndAddress(String userId,
      String movieId, String address) {
    final String _sql = "SELECT * FROM movie_cache_detail WHERE user_id = ? and movie_id = ? and address = ?";
    // Sized for three arguments: user, movie and address, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (movieId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movieId);
    }
    _argIndex = 3;
    // A null address binds NULL and matches nothing, even for rows whose address is NULL.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfResourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type");
      final int _cursorIndexOfResourcesTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_name");
      final int _cursorIndexOfResourcesTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_index");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name_index");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "time_out");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "play_type");
      final int _cursorIndexOfCacheStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_status");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfAriaDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "aria_download_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfResourcesIsVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_is_vip_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // The list can hold more than one entry if several rows share the same user, movie and
      // address.
      final List<MovieCacheDetail> _result = new ArrayList<MovieCacheDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MovieCacheDetail _item;
        _item = new MovieCacheDetail();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpIdString;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpIdString = null;
        } else {
          _tmpIdString = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpIdString);
        final String _tmpMovieId;
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _tmpMovieId = null;
        } else {
          _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        _item.setMovieId(_tmpMovieId);
        final String _tmpResourcesType;
        if (_cursor.isNull(_cursorIndexOfResourcesType)) {
          _tmpResourcesType = null;
        } else {
          _tmpResourcesType = _cursor.getString(_cursorIndexOfResourcesType);
        }
        _item.setResourcesType(_tmpResourcesType);
        final String _tmpResourcesTypeName;
        if (_cursor.isNull(_cursorIndexOfResourcesTypeName)) {
          _tmpResourcesTypeName = null;
        } else {
          _tmpResourcesTypeName = _cursor.getString(_cursorIndexOfResourcesTypeName);
        }
        _item.setResourcesTypeName(_tmpResourcesTypeName);
        _item.resourcesTypeIndex = _cursor.getInt(_cursorIndexOfResourcesTypeIndex);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpAction);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.nameIndex = _cursor.getInt(_cursorIndexOfNameIndex);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        _item.setTimeOut(_cursor.getLong(_cursorIndexOfTimeOut));
        final String _tmpPlayType;
        if (_cursor.isNull(_cursorIndexOfPlayType)) {
          _tmpPlayType = null;
        } else {
          _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        }
        _item.setPlayType(_tmpPlayType);
        _item.setCacheStatus(_cursor.getInt(_cursorIndexOfCacheStatus));
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        _item.setLocalFilePath(_tmpLocalFilePath);
        final String _tmpAriaDownloadId;
        if (_cursor.isNull(_cursorIndexOfAriaDownloadId)) {
          _tmpAriaDownloadId = null;
        } else {
          _tmpAriaDownloadId = _cursor.getString(_cursorIndexOfAriaDownloadId);
        }
        _item.setAriaDownloadId(_tmpAriaDownloadId);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setResourcesIsVipType(_cursor.getInt(_cursorIndexOfResourcesIsVipType));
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
  public List<MovieCacheDetail> loadMovieCacheDetailByUserIdAndMovieIdAndStatus(String userId,
      String movieId, int cacheStatus) {
    final String _sql = "SELECT * FROM movie_cache_detail WHERE user_id = ? and movie_id = ? and cache_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (movieId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movieId);
    }
    _argIndex = 3;
    // cacheStatus is bound as an integer and compared with =, so it must equal the stored value
    // exactly.
    _statement.bindLong(_argIndex, cacheStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfResourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type");
      final int _cursorIndexOfResourcesTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_name");
      final int _cursorIndexOfResourcesTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_index");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name_index");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "time_out");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "play_type");
      final int _cursorIndexOfCacheStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_status");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfAriaDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "aria_download_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfResourcesIsVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_is_vip_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Each returned item's cache status equals the argument, because the WHERE clause only lets
      // such rows through.
      final List<MovieCacheDetail> _result = new ArrayList<MovieCacheDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MovieCacheDetail _item;
        _item = new MovieCacheDetail();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpIdString;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpIdString = null;
        } else {
          _tmpIdString = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpIdString);
        final String _tmpMovieId;
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _tmpMovieId = null;
        } else {
          _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        _item.setMovieId(_tmpMovieId);
        final String _tmpResourcesType;
        if (_cursor.isNull(_cursorIndexOfResourcesType)) {
          _tmpResourcesType = null;
        } else {
          _tmpResourcesType = _cursor.getString(_cursorIndexOfResourcesType);
        }
        _item.setResourcesType(_tmpResourcesType);
        final String _tmpResourcesTypeName;
        if (_cursor.isNull(_cursorIndexOfResourcesTypeName)) {
          _tmpResourcesTypeName = null;
        } else {
          _tmpResourcesTypeName = _cursor.getString(_cursorIndexOfResourcesTypeName);
        }
        _item.setResourcesTypeName(_tmpResourcesTypeName);
        _item.resourcesTypeIndex = _cursor.getInt(_cursorIndexOfResourcesTypeIndex);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpAction);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.nameIndex = _cursor.getInt(_cursorIndexOfNameIndex);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        _item.setTimeOut(_cursor.getLong(_cursorIndexOfTimeOut));
        final String _tmpPlayType;
        if (_cursor.isNull(_cursorIndexOfPlayType)) {
          _tmpPlayType = null;
        } else {
          _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        }
        _item.setPlayType(_tmpPlayType);
        _item.setCacheStatus(_cursor.getInt(_cursorIndexOfCacheStatus));
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        _item.setLocalFilePath(_tmpLocalFilePath);
        final String _tmpAriaDownloadId;
        if (_cursor.isNull(_cursorIndexOfAriaDownloadId)) {
          _tmpAriaDownloadId = null;
        } else {
          _tmpAriaDownloadId = _cursor.getString(_cursorIndexOfAriaDownloadId);
        }
        _item.setAriaDownloadId(_tmpAriaDownloadId);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setResourcesIsVipType(_cursor.getInt(_cursorIndexOfResourcesIsVipType));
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
  public List<MovieCacheDetail> loadMovieCacheDetailByUserIdAndNotCacheStatus(String userId,
      int cacheStatus) {
    final String _sql = "SELECT * FROM movie_cache_detail WHERE user_id = ? and cache_status != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // The status bound here is the one value to exclude, not to match.
    _statement.bindLong(_argIndex, cacheStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfResourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type");
      final int _cursorIndexOfResourcesTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_name");
      final int _cursorIndexOfResourcesTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_index");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name_index");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "time_out");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "play_type");
      final int _cursorIndexOfCacheStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_status");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfAriaDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "aria_download_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfResourcesIsVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_is_vip_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // The list may still hold rows with several different statuses; only the single excluded
      // value is filtered out.
      final List<MovieCacheDetail> _result = new ArrayList<MovieCacheDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MovieCacheDetail _item;
        _item = new MovieCacheDetail();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpIdString;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpIdString = null;
        } else {
          _tmpIdString = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpIdString);
        final String _tmpMovieId;
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _tmpMovieId = null;
        } else {
          _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        _item.setMovieId(_tmpMovieId);
        final String _tmpResourcesType;
        if (_cursor.isNull(_cursorIndexOfResourcesType)) {
          _tmpResourcesType = null;
        } else {
          _tmpResourcesType = _cursor.getString(_cursorIndexOfResourcesType);
        }
        _item.setResourcesType(_tmpResourcesType);
        final String _tmpResourcesTypeName;
        if (_cursor.isNull(_cursorIndexOfResourcesTypeName)) {
          _tmpResourcesTypeName = null;
        } else {
          _tmpResourcesTypeName = _cursor.getString(_cursorIndexOfResourcesTypeName);
        }
        _item.setResourcesTypeName(_tmpResourcesTypeName);
        _item.resourcesTypeIndex = _cursor.getInt(_cursorIndexOfResourcesTypeIndex);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpAction);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.nameIndex = _cursor.getInt(_cursorIndexOfNameIndex);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        _item.setTimeOut(_cursor.getLong(_cursorIndexOfTimeOut));
        final String _tmpPlayType;
        if (_cursor.isNull(_cursorIndexOfPlayType)) {
          _tmpPlayType = null;
        } else {
          _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        }
        _item.setPlayType(_tmpPlayType);
        _item.setCacheStatus(_cursor.getInt(_cursorIndexOfCacheStatus));
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        _item.setLocalFilePath(_tmpLocalFilePath);
        final String _tmpAriaDownloadId;
        if (_cursor.isNull(_cursorIndexOfAriaDownloadId)) {
          _tmpAriaDownloadId = null;
        } else {
          _tmpAriaDownloadId = _cursor.getString(_cursorIndexOfAriaDownloadId);
        }
        _item.setAriaDownloadId(_tmpAriaDownloadId);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setResourcesIsVipType(_cursor.getInt(_cursorIndexOfResourcesIsVipType));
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
  public int getCountByUserIdAndMovieId(String userId, String movieId) {
    final String _sql = "SELECT COUNT(_id) FROM movie_cache_detail WHERE  user_id = ? and movie_id = ?";
    // Sized for two arguments in SQL order: user, then movie.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId or movieId binds NULL, so the count is 0.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (movieId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movieId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An aggregate without GROUP BY yields one row, so moveToFirst normally succeeds; the else
      // branch gives 0 if it does not.
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column, the count itself; getInt narrows it to int.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closed and released on every path, including the zero-count one.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MovieCacheDetail> loadMovieCacheDetails() {
    // Each column is named with a qualified name and an alias equal to its plain name, so the
    // lookups by plain name below find them.
    final String _sql = "SELECT `movie_cache_detail`.`_id` AS `_id`, `movie_cache_detail`.`user_id` AS `user_id`, `movie_cache_detail`.`id_string` AS `id_string`, `movie_cache_detail`.`movie_id` AS `movie_id`, `movie_cache_detail`.`resources_type` AS `resources_type`, `movie_cache_detail`.`resources_type_name` AS `resources_type_name`, `movie_cache_detail`.`resources_type_index` AS `resources_type_index`, `movie_cache_detail`.`action` AS `action`, `movie_cache_detail`.`name` AS `name`, `movie_cache_detail`.`name_index` AS `name_index`, `movie_cache_detail`.`address` AS `address`, `movie_cache_detail`.`time_out` AS `time_out`, `movie_cache_detail`.`play_type` AS `play_type`, `movie_cache_detail`.`cache_status` AS `cache_status`, `movie_cache_detail`.`local_file_path` AS `local_file_path`, `movie_cache_detail`.`aria_download_id` AS `aria_download_id`, `movie_cache_detail`.`file_size` AS `file_size`, `movie_cache_detail`.`resources_is_vip_type` AS `resources_is_vip_type`, `movie_cache_detail`.`update_time` AS `update_time`, `movie_cache_detail`.`create_time` AS `create_time` FROM movie_cache_detail";
    // Zero arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfResourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type");
      final int _cursorIndexOfResourcesTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_name");
      final int _cursorIndexOfResourcesTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_type_index");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name_index");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "time_out");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "play_type");
      final int _cursorIndexOfCacheStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_status");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfAriaDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "aria_download_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfResourcesIsVipType = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_is_vip_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Rows from every user are included; callers that need one user's data should use
      // loadMovieCacheDetailByUserId.
      final List<MovieCacheDetail> _result = new ArrayList<MovieCacheDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MovieCacheDetail _item;
        _item = new MovieCacheDetail();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpIdString;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpIdString = null;
        } else {
          _tmpIdString = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpIdString);
        final String _tmpMovieId;
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _tmpMovieId = null;
        } else {
          _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        _item.setMovieId(_tmpMovieId);
        final String _tmpResourcesType;
        if (_cursor.isNull(_cursorIndexOfResourcesType)) {
          _tmpResourcesType = null;
        } else {
          _tmpResourcesType = _cursor.getString(_cursorIndexOfResourcesType);
        }
        _item.setResourcesType(_tmpResourcesType);
        final String _tmpResourcesTypeName;
        if (_cursor.isNull(_cursorIndexOfResourcesTypeName)) {
          _tmpResourcesTypeName = null;
        } else {
          _tmpResourcesTypeName = _cursor.getString(_cursorIndexOfResourcesTypeName);
        }
        _item.setResourcesTypeName(_tmpResourcesTypeName);
        _item.resourcesTypeIndex = _cursor.getInt(_cursorIndexOfResourcesTypeIndex);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpAction);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.nameIndex = _cursor.getInt(_cursorIndexOfNameIndex);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        _item.setTimeOut(_cursor.getLong(_cursorIndexOfTimeOut));
        final String _tmpPlayType;
        if (_cursor.isNull(_cursorIndexOfPlayType)) {
          _tmpPlayType = null;
        } else {
          _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        }
        _item.setPlayType(_tmpPlayType);
        _item.setCacheStatus(_cursor.getInt(_cursorIndexOfCacheStatus));
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        _item.setLocalFilePath(_tmpLocalFilePath);
        final String _tmpAriaDownloadId;
        if (_cursor.isNull(_cursorIndexOfAriaDownloadId)) {
          _tmpAriaDownloadId = null;
        } else {
          _tmpAriaDownloadId = _cursor.getString(_cursorIndexOfAriaDownloadId);
        }
        _item.setAriaDownloadId(_tmpAriaDownloadId);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setResourcesIsVipType(_cursor.getInt(_cursorIndexOfResourcesIsVipType));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The pooled query goes back after the cursor closes, the same order as in the other reads.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, because every column is read and written directly as a String, long or
   * int, so no type converter class is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
