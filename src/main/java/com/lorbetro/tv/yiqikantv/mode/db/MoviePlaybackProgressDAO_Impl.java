/*
 * Implements MoviePlaybackProgressDAO against a Room database, mapping MoviePlaybackProgress
 * objects to and from the sixteen columns of the MoviePlaybackProgress table. Writes go through
 * three statement adapters built in the constructor: insert-or-replace, delete by _id, and update
 * by _id. Each write method wraps its adapter call in a transaction on the shared RoomDatabase, so
 * a thrown error rolls the write back. Reads bind their arguments into a pooled RoomSQLiteQuery,
 * run it, look up every column index by name and copy each row into a new entity. The cursor is
 * closed and the query released in a finally block, however the method exits.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MoviePlaybackProgressDAO_Impl implements MoviePlaybackProgressDAO {
  // Database shared by every adapter and query in this class; all transactions and cursors here
  // are opened on it.
  private final RoomDatabase __db;

  // Built once per DAO and reused on each insert. The column list in createQuery and the bind
  // order in bind() must stay in step, with one placeholder per column, sixteen in all.
  private final EntityInsertionAdapter<MoviePlaybackProgress> __insertionAdapterOfMoviePlaybackProgress;

  // The deletion and update adapters both match rows on _id alone, so the entity passed in must
  // carry the key it was stored under.
  private final EntityDeletionOrUpdateAdapter<MoviePlaybackProgress> __deletionAdapterOfMoviePlaybackProgress;

  private final EntityDeletionOrUpdateAdapter<MoviePlaybackProgress> __updateAdapterOfMoviePlaybackProgress;

  public MoviePlaybackProgressDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMoviePlaybackProgress = new EntityInsertionAdapter<MoviePlaybackProgress>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an _id of 0 into NULL, so a new entity is stored without an explicit key
        // and the database can assign one. Any other _id is written as given, and OR REPLACE
        // removes an existing row that conflicts on that key or on another unique value before
        // inserting.
        return "INSERT OR REPLACE INTO `MoviePlaybackProgress` (`_id`,`user_id`,`id_string`,`movie_id`,`resource_type_name`,`resource_child_name`,`progress`,`current_position`,`duration`,`update_time`,`create_time`,`watched_duration`,`movie_start_position`,`movie_end_position`,`play_start_time`,`play_end_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoviePlaybackProgress value) {
        // Placeholders are 1-based and follow the column order of createQuery: 1 is _id, 2 to 6
        // are the text columns, and 7 to 16 are the numeric ones.
        stmt.bindLong(1, value.get_id());
        // Nullable text columns need bindNull, because Android's bindString rejects a null value.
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
        // movieId is read from the public field rather than through a getter.
        if (value.movieId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.movieId);
        }
        if (value.getResourceTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResourceTypeName());
        }
        if (value.getResourceChildName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResourceChildName());
        }
        // Numeric columns are bound without a null branch, so rows written here always hold a
        // number in them.
        stmt.bindLong(7, value.progress);
        stmt.bindLong(8, value.currentPosition);
        stmt.bindLong(9, value.duration);
        stmt.bindLong(10, value.getUpdateTime());
        stmt.bindLong(11, value.getCreateTime());
        stmt.bindLong(12, value.getWatchedDuration());
        stmt.bindLong(13, value.getMovieStartPosition());
        stmt.bindLong(14, value.getMovieEndPosition());
        stmt.bindLong(15, value.getPlayStartTime());
        stmt.bindLong(16, value.getPlayEndTime());
      }
    };
    this.__deletionAdapterOfMoviePlaybackProgress = new EntityDeletionOrUpdateAdapter<MoviePlaybackProgress>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound; every other field of the passed entity is ignored.
        return "DELETE FROM `MoviePlaybackProgress` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoviePlaybackProgress value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    // Shares its column bindings with the insertion adapter, plus one extra key placeholder for
    // the WHERE clause.
    this.__updateAdapterOfMoviePlaybackProgress = new EntityDeletionOrUpdateAdapter<MoviePlaybackProgress>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. That ends the enclosing transaction without
        // marking it successful, so a whole batch passed to updateMoviePlaybackProgress is rolled
        // back.
        return "UPDATE OR ABORT `MoviePlaybackProgress` SET `_id` = ?,`user_id` = ?,`id_string` = ?,`movie_id` = ?,`resource_type_name` = ?,`resource_child_name` = ?,`progress` = ?,`current_position` = ?,`duration` = ?,`update_time` = ?,`create_time` = ?,`watched_duration` = ?,`movie_start_position` = ?,`movie_end_position` = ?,`play_start_time` = ?,`play_end_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoviePlaybackProgress value) {
        // _id is bound twice, as the SET value at 1 and the WHERE value at 17, so the key never
        // changes. For an entity with _id 42 this runs SET _id = 42 ... WHERE _id = 42.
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
        if (value.movieId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.movieId);
        }
        if (value.getResourceTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResourceTypeName());
        }
        if (value.getResourceChildName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResourceChildName());
        }
        stmt.bindLong(7, value.progress);
        stmt.bindLong(8, value.currentPosition);
        stmt.bindLong(9, value.duration);
        stmt.bindLong(10, value.getUpdateTime());
        stmt.bindLong(11, value.getCreateTime());
        stmt.bindLong(12, value.getWatchedDuration());
        stmt.bindLong(13, value.getMovieStartPosition());
        stmt.bindLong(14, value.getMovieEndPosition());
        stmt.bindLong(15, value.getPlayStartTime());
        stmt.bindLong(16, value.getPlayEndTime());
        // If no row has this key, the statement changes nothing and reports zero affected rows
        // rather than failing.
        stmt.bindLong(17, value.get_id());
      }
    };
  }

  @Override
  public void insertItem(final MoviePlaybackProgress playbackProgress) {
    // Rejects a call from inside a suspending Room transaction before opening a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id returned by insert is discarded, so the passed entity's _id is not filled in; a
      // caller that needs the new key must read the row back.
      __insertionAdapterOfMoviePlaybackProgress.insert(playbackProgress);
      // Without this call, endTransaction in the finally block rolls back. An exception from
      // insert skips it and so undoes the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given entity by _id in one transaction and returns how many rows were removed.
  // Keys with no row add 0, so passing three entities of which one is already gone returns 2. An
  // empty array commits an empty transaction and returns 0.
  @Override
  public int deleteMoviePlaybackProgress(final MoviePlaybackProgress... playbackProgresses) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfMoviePlaybackProgress.handleMultiple(playbackProgresses);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, which commits because success was
      // marked on the line before.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every given entity by _id in one transaction and returns the total number of rows
  // changed, counted the same way as deletion. A constraint failure on any one of them rolls back
  // all of them.
  @Override
  public int updateMoviePlaybackProgress(final MoviePlaybackProgress... playbackProgresses) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMoviePlaybackProgress.handleMultiple(playbackProgresses);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity update whose affected-row count is dropped, so the caller cannot tell a real
  // update from a key that matched nothing.
  @Override
  public void updateItem(final MoviePlaybackProgress playbackProgress) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMoviePlaybackProgress.handle(playbackProgress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every progress row for one user and movie, newest update_time first, or an empty list,
  // never null, when nothing matches. A null argument is bound as NULL, and because = NULL is
  // never true in SQL, that also yields an empty list.
  @Override
  public List<MoviePlaybackProgress> loadAllMoviePlaybackProgress(final String userId,
      final String movieId) {
    final String _sql = "SELECT * FROM MoviePlaybackProgress WHERE user_id = ? AND movie_id = ? Order by update_time desc";
    // The argument count sizes the pooled query's binding slots and must equal the number of
    // placeholders in _sql. The query goes back to the pool through release() in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Indexes follow placeholder order in _sql: 1 for user_id and 2 for movie_id.
    _argIndex = 2;
    if (movieId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movieId);
    }
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal, so the live cursor is read and then closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name rather than assumed from SELECT *, so the column order of
      // the table does not matter. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfResourceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type_name");
      final int _cursorIndexOfResourceChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_child_name");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "current_position");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfWatchedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_duration");
      final int _cursorIndexOfMovieStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_start_position");
      final int _cursorIndexOfMovieEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_end_position");
      final int _cursorIndexOfPlayStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_start_time");
      final int _cursorIndexOfPlayEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_end_time");
      // Presized to the row count so the list does not grow while it is filled.
      final List<MoviePlaybackProgress> _result = new ArrayList<MoviePlaybackProgress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoviePlaybackProgress _item;
        _item = new MoviePlaybackProgress();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserId;
        // Each text column is null-checked so that a NULL value stays null in the entity.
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
        // movieId is assigned directly on the public field, matching how the adapters read it.
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _item.movieId = null;
        } else {
          _item.movieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        final String _tmpResourceTypeName;
        if (_cursor.isNull(_cursorIndexOfResourceTypeName)) {
          _tmpResourceTypeName = null;
        } else {
          _tmpResourceTypeName = _cursor.getString(_cursorIndexOfResourceTypeName);
        }
        _item.setResourceTypeName(_tmpResourceTypeName);
        final String _tmpResourceChildName;
        if (_cursor.isNull(_cursorIndexOfResourceChildName)) {
          _tmpResourceChildName = null;
        } else {
          _tmpResourceChildName = _cursor.getString(_cursorIndexOfResourceChildName);
        }
        _item.setResourceChildName(_tmpResourceChildName);
        // progress is read with getInt although it is written with bindLong, so it comes back
        // unchanged only for values within int range.
        _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item.currentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setWatchedDuration(_cursor.getLong(_cursorIndexOfWatchedDuration));
        _item.setMovieStartPosition(_cursor.getLong(_cursorIndexOfMovieStartPosition));
        _item.setMovieEndPosition(_cursor.getLong(_cursorIndexOfMovieEndPosition));
        _item.setPlayStartTime(_cursor.getLong(_cursorIndexOfPlayStartTime));
        _item.setPlayEndTime(_cursor.getLong(_cursorIndexOfPlayEndTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on a normal return and on an exception alike. The cursor is closed before the
      // statement is handed back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row that matches all four keys and returns it, or null when none matches. A null
  // argument never matches, because it is compared with =. With no ORDER BY, if several rows share
  // these keys, the one returned is whichever SQLite reads first.
  @Override
  public MoviePlaybackProgress loadMoviePlaybackProgress(final String userId, final String movieId,
      final String resourceTypeName, final String resourceChildName) {
    // limit 0,1 means offset 0 and at most one row, so moveToFirst below either lands on that row
    // or finds the cursor empty.
    final String _sql = "SELECT * FROM MoviePlaybackProgress WHERE user_id = ? AND movie_id = ? And resource_type_name = ? AND resource_child_name = ? limit 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    if (resourceTypeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceTypeName);
    }
    _argIndex = 4;
    if (resourceChildName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceChildName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfResourceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type_name");
      final int _cursorIndexOfResourceChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_child_name");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "current_position");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfWatchedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_duration");
      final int _cursorIndexOfMovieStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_start_position");
      final int _cursorIndexOfMovieEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_end_position");
      final int _cursorIndexOfPlayStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_start_time");
      final int _cursorIndexOfPlayEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_end_time");
      final MoviePlaybackProgress _result;
      // moveToFirst is false for an empty cursor, and that is how the null result is chosen.
      if(_cursor.moveToFirst()) {
        _result = new MoviePlaybackProgress();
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
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _result.movieId = null;
        } else {
          _result.movieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        final String _tmpResourceTypeName;
        if (_cursor.isNull(_cursorIndexOfResourceTypeName)) {
          _tmpResourceTypeName = null;
        } else {
          _tmpResourceTypeName = _cursor.getString(_cursorIndexOfResourceTypeName);
        }
        _result.setResourceTypeName(_tmpResourceTypeName);
        final String _tmpResourceChildName;
        if (_cursor.isNull(_cursorIndexOfResourceChildName)) {
          _tmpResourceChildName = null;
        } else {
          _tmpResourceChildName = _cursor.getString(_cursorIndexOfResourceChildName);
        }
        _result.setResourceChildName(_tmpResourceChildName);
        _result.progress = _cursor.getInt(_cursorIndexOfProgress);
        _result.currentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _result.duration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setWatchedDuration(_cursor.getLong(_cursorIndexOfWatchedDuration));
        _result.setMovieStartPosition(_cursor.getLong(_cursorIndexOfMovieStartPosition));
        _result.setMovieEndPosition(_cursor.getLong(_cursorIndexOfMovieEndPosition));
        _result.setPlayStartTime(_cursor.getLong(_cursorIndexOfPlayStartTime));
        _result.setPlayEndTime(_cursor.getLong(_cursorIndexOfPlayEndTime));
      } else {
        // null signals that no row matched; callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same user and movie filter as loadAllMoviePlaybackProgress but keeps only the first
  // row of the descending update_time order. For rows with update_time 500, 900 and 700 it returns
  // the 900 row, and it returns null if none match.
  @Override
  public MoviePlaybackProgress loadLastMoviePlaybackProgress(final String userId,
      final String movieId) {
    // Rows that tie on the highest update_time have no further ordering, so any one of them may be
    // returned.
    final String _sql = "SELECT * FROM MoviePlaybackProgress WHERE user_id = ? AND movie_id = ? Order by update_time desc limit 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfResourceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type_name");
      final int _cursorIndexOfResourceChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_child_name");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "current_position");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfWatchedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_duration");
      final int _cursorIndexOfMovieStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_start_position");
      final int _cursorIndexOfMovieEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_end_position");
      final int _cursorIndexOfPlayStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_start_time");
      final int _cursorIndexOfPlayEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_end_time");
      final MoviePlaybackProgress _result;
      if(_cursor.moveToFirst()) {
        _result = new MoviePlaybackProgress();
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
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _result.movieId = null;
        } else {
          _result.movieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        final String _tmpResourceTypeName;
        if (_cursor.isNull(_cursorIndexOfResourceTypeName)) {
          _tmpResourceTypeName = null;
        } else {
          _tmpResourceTypeName = _cursor.getString(_cursorIndexOfResourceTypeName);
        }
        _result.setResourceTypeName(_tmpResourceTypeName);
        final String _tmpResourceChildName;
        if (_cursor.isNull(_cursorIndexOfResourceChildName)) {
          _tmpResourceChildName = null;
        } else {
          _tmpResourceChildName = _cursor.getString(_cursorIndexOfResourceChildName);
        }
        _result.setResourceChildName(_tmpResourceChildName);
        _result.progress = _cursor.getInt(_cursorIndexOfProgress);
        _result.currentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _result.duration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setWatchedDuration(_cursor.getLong(_cursorIndexOfWatchedDuration));
        _result.setMovieStartPosition(_cursor.getLong(_cursorIndexOfMovieStartPosition));
        _result.setMovieEndPosition(_cursor.getLong(_cursorIndexOfMovieEndPosition));
        _result.setPlayStartTime(_cursor.getLong(_cursorIndexOfPlayStartTime));
        _result.setPlayEndTime(_cursor.getLong(_cursorIndexOfPlayEndTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose id_string equals the argument, or null. No other column is
  // filtered, so the user is not checked, and a null idString always gives null.
  @Override
  public MoviePlaybackProgress loadByIdString(final String idString) {
    final String _sql = "SELECT * FROM MoviePlaybackProgress WHERE id_string = ? limit 0,1";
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
      final int _cursorIndexOfResourceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type_name");
      final int _cursorIndexOfResourceChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_child_name");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "current_position");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfWatchedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_duration");
      final int _cursorIndexOfMovieStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_start_position");
      final int _cursorIndexOfMovieEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_end_position");
      final int _cursorIndexOfPlayStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_start_time");
      final int _cursorIndexOfPlayEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_end_time");
      final MoviePlaybackProgress _result;
      if(_cursor.moveToFirst()) {
        _result = new MoviePlaybackProgress();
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
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _result.movieId = null;
        } else {
          _result.movieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        final String _tmpResourceTypeName;
        if (_cursor.isNull(_cursorIndexOfResourceTypeName)) {
          _tmpResourceTypeName = null;
        } else {
          _tmpResourceTypeName = _cursor.getString(_cursorIndexOfResourceTypeName);
        }
        _result.setResourceTypeName(_tmpResourceTypeName);
        final String _tmpResourceChildName;
        if (_cursor.isNull(_cursorIndexOfResourceChildName)) {
          _tmpResourceChildName = null;
        } else {
          _tmpResourceChildName = _cursor.getString(_cursorIndexOfResourceChildName);
        }
        _result.setResourceChildName(_tmpResourceChildName);
        _result.progress = _cursor.getInt(_cursorIndexOfProgress);
        _result.currentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _result.duration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setWatchedDuration(_cursor.getLong(_cursorIndexOfWatchedDuration));
        _result.setMovieStartPosition(_cursor.getLong(_cursorIndexOfMovieStartPosition));
        _result.setMovieEndPosition(_cursor.getLong(_cursorIndexOfMovieEndPosition));
        _result.setPlayStartTime(_cursor.getLong(_cursorIndexOfPlayStartTime));
        _result.setPlayEndTime(_cursor.getLong(_cursorIndexOfPlayEndTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every field here maps straight to a text or integer column, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
