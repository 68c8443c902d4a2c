/*
 * Stores and reads playback records in one PlaybackRecord SQLite table through Room, mostly scoped
 * by user id. Each write method runs in its own transaction, which commits only if the statement
 * finishes without throwing. The read methods bind their arguments, open a cursor directly and
 * copy each row into a new PlaybackRecord. Whole-record insert, update and delete go through
 * adapters that bind an object's fields to positional parameters. Bulk deletes reuse shared
 * statements, which must be acquired, bound, executed and then released in that order. The only
 * state shared between calls is the database handle and these reusable adapters and statements,
 * all set up once in the constructor.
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

/**
 * Implements the playback record DAO on top of one RoomDatabase. Every field below is final and
 * assigned in the constructor, so the SQL text and binding logic never change during the object's
 * life.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaybackRecordDAO_Impl implements PlaybackRecordDAO {
  // Database that every method below queries and runs its transactions against; the adapters and
  // shared statements are built from it too.
  private final RoomDatabase __db;

  // Writes whole records with INSERT OR REPLACE. Inserting a record whose key, or any other unique
  // value, already exists overwrites that row instead of failing.
  private final EntityInsertionAdapter<PlaybackRecord> __insertionAdapterOfPlaybackRecord;

  // Deletes by the _id key alone, so every other field of the passed record is ignored when
  // choosing the row.
  private final EntityDeletionOrUpdateAdapter<PlaybackRecord> __deletionAdapterOfPlaybackRecord;

  // Rewrites every column of the row whose _id equals the record's id, leaving all other rows
  // untouched.
  private final EntityDeletionOrUpdateAdapter<PlaybackRecord> __updateAdapterOfPlaybackRecord;

  // The three shared delete statements each take the user id as their first parameter. Callers
  // must acquire one before binding and release it once done.
  private final SharedSQLiteStatement __preparedStmtOfDeletePlaybackRecordByUserIdAndPlaybackType;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaybackRecordByUserId;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaybackRecordByUserIdAndStationNumber;

  // Builds the adapters and shared statement holders around the given database. Nothing is run
  // against the database here.
  public PlaybackRecordDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaybackRecord = new EntityInsertionAdapter<PlaybackRecord>(__db) {
      @Override
      public String createQuery() {
        // The first value goes through nullif(?, 0). A record whose id is 0 is inserted with a
        // NULL key, which lets SQLite assign a fresh row id for an integer key. Any other id, for
        // example 7, is stored as given, and with OR REPLACE it overwrites an existing row 7.
        return "INSERT OR REPLACE INTO `PlaybackRecord` (`_id`,`user_id`,`id_string`,`station_number`,`movie_id`,`icon`,`name`,`level`,`play_time`,`playback_type`,`update_time`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaybackRecord value) {
        // Parameter positions 1 to 12 must follow the column list in createQuery, _id through
        // create_time. Shifting one position would write values into the wrong columns without any
        // error.
        stmt.bindLong(1, value.get_id());
        // Each nullable text field binds SQL NULL when its Java value is null, because bindString
        // does not accept a null argument.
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
        if (value.stationNumber == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.stationNumber);
        }
        if (value.movieId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.movieId);
        }
        if (value.icon == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.icon);
        }
        if (value.name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.name);
        }
        // Level, play time, playback type and both timestamps are bound as integers with no null
        // check.
        stmt.bindLong(8, value.level);
        stmt.bindLong(9, value.getPlayTime());
        stmt.bindLong(10, value.playbackType);
        stmt.bindLong(11, value.getUpdateTime());
        stmt.bindLong(12, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfPlaybackRecord = new EntityDeletionOrUpdateAdapter<PlaybackRecord>(__db) {
      @Override
      public String createQuery() {
        // Deletes at most one row, since it matches on the key column only.
        return "DELETE FROM `PlaybackRecord` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaybackRecord value) {
        // Only the record's id is bound; a record whose id has no row deletes nothing.
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfPlaybackRecord = new EntityDeletionOrUpdateAdapter<PlaybackRecord>(__db) {
      @Override
      public String createQuery() {
        // The id appears both in SET and in WHERE, so the row keeps its key. With OR ABORT, a
        // constraint violation stops this statement and raises an error, undoing only this
        // statement's changes.
        return "UPDATE OR ABORT `PlaybackRecord` SET `_id` = ?,`user_id` = ?,`id_string` = ?,`station_number` = ?,`movie_id` = ?,`icon` = ?,`name` = ?,`level` = ?,`play_time` = ?,`playback_type` = ?,`update_time` = ?,`create_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaybackRecord value) {
        // Positions 1 to 12 mirror the insert binding exactly, and position 13 supplies the WHERE
        // key.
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
        if (value.stationNumber == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.stationNumber);
        }
        if (value.movieId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.movieId);
        }
        if (value.icon == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.icon);
        }
        if (value.name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.name);
        }
        stmt.bindLong(8, value.level);
        stmt.bindLong(9, value.getPlayTime());
        stmt.bindLong(10, value.playbackType);
        stmt.bindLong(11, value.getUpdateTime());
        stmt.bindLong(12, value.getCreateTime());
        // The WHERE key is the same id bound at position 1. An object whose id matches no row
        // updates nothing and raises no error.
        stmt.bindLong(13, value.get_id());
      }
    };
    this.__preparedStmtOfDeletePlaybackRecordByUserIdAndPlaybackType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all of one user's records that have the given playback type, in a single
        // statement.
        final String _query = "DELETE FROM PlaybackRecord WHERE user_id = ? AND playback_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaybackRecordByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every record of one user, whatever its type or station.
        final String _query = "DELETE FROM PlaybackRecord WHERE user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaybackRecordByUserIdAndStationNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one user's records for a single station number. This can be several rows if the
        // table holds duplicates.
        final String _query = "DELETE FROM PlaybackRecord WHERE user_id = ? AND station_number = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteItem(final PlaybackRecord ele) {
    // Room checks here that the call is not made from inside a suspending transaction, and throws
    // if it is.
    this.__db.assertNotSuspendingTransaction();
    // Wraps the delete in a transaction. If handle throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the change back.
    this.__db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here, so the caller cannot
      // tell whether a row existed.
      this.__deletionAdapterOfPlaybackRecord.handle(ele);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deletePlaybackRecordByUserId(final String userId) {
    this.__db.assertNotSuspendingTransaction();
    // Checks out the shared compiled statement. It has to be returned in the finally block, or
    // later callers cannot reuse it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeletePlaybackRecordByUserId.acquire();
    int _argIndex = 1;
    // SQL's = never matches NULL. A null user id therefore binds NULL and deletes no rows, not
    // even rows whose user_id is NULL.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Arguments are bound before the transaction starts; only the execution runs inside it.
    this.__db.beginTransaction();
    try {
      // Deletes all of the user's rows in one statement, for example all 30 of them at once. The
      // affected-row count is ignored.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // The statement is released after endTransaction, including when execution throws, so the
      // next call can acquire it again.
      this.__preparedStmtOfDeletePlaybackRecordByUserId.release(_stmt);
    }
  }

  @Override
  public void deletePlaybackRecordByUserIdAndPlaybackType(final String userId,
      final String playbackType) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeletePlaybackRecordByUserIdAndPlaybackType.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // The playback type is bound as text in this method, not as a number.
    _argIndex = 2;
    if (playbackType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, playbackType);
    }
    this.__db.beginTransaction();
    try {
      // If this throws, the transaction ends without being marked successful, and any partial
      // delete is rolled back.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released in finally, matching the acquire above.
      this.__preparedStmtOfDeletePlaybackRecordByUserIdAndPlaybackType.release(_stmt);
    }
  }

  @Override
  public void deletePlaybackRecordByUserIdAndStationNumber(final String userId,
      final String stationNumber) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeletePlaybackRecordByUserIdAndStationNumber.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // The station number goes second, matching the order of placeholders in the shared statement's
    // SQL.
    _argIndex = 2;
    if (stationNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stationNumber);
    }
    this.__db.beginTransaction();
    try {
      // Every row matching both user and station is deleted, not just the first one found.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Returning the statement here keeps it available for the next delete by user and station.
      this.__preparedStmtOfDeletePlaybackRecordByUserIdAndStationNumber.release(_stmt);
    }
  }

  @Override
  public List<Long> insertPlaybackRecord(final PlaybackRecord... p) {
    // Room checks here that this call is not made from within a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns one row id per record, in argument order. Calling with no records gives an empty
      // list, and the whole batch commits or rolls back together.
      final List<Long> _result = this.__insertionAdapterOfPlaybackRecord.insertAndReturnIdsList(p);
      this.__db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the commit in endTransaction happens
      // after the ids are collected.
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<PlaybackRecord> loadAllPlaybackRecords(final String userId) {
    // Newest update_time comes first, and every row for the user is returned with no limit.
    final String _sql = "SELECT * FROM PlaybackRecord WHERE user_id = ? ORDER BY update_time DESC";
    // Takes a pooled query object with one argument slot. It must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null user id binds NULL, which = never matches, so the result is an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The check runs after binding and before the cursor opens, so a rejected call never runs the
    // query.
    this.__db.assertNotSuspendingTransaction();
    // Opens the cursor directly, without copying it and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column's position is looked up by name once, so every row is then read by index.
      // SELECT * has to return all these columns under these names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndex(_cursor, "id_string");
      final int _cursorIndexOfStationNumber = CursorUtil.getColumnIndex(_cursor, "station_number");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndex(_cursor, "movie_id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndex(_cursor, "icon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndex(_cursor, "play_time");
      final int _cursorIndexOfPlaybackType = CursorUtil.getColumnIndex(_cursor, "playback_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "create_time");
      // The list is presized to the cursor's row count. No matching rows gives an empty list,
      // never null.
      final List<PlaybackRecord> _result = new ArrayList<PlaybackRecord>(_cursor.getCount());
      // moveToNext starts before the first row, so one pass visits every row exactly once.
      while (_cursor.moveToNext()) {
        final PlaybackRecord _item;
        final long _tmp__idValue;
        _tmp__idValue = _cursor.getLong(_cursorIndexOfId);
        // Each record is made with the no-argument constructor and then filled through setters or
        // direct field writes.
        _item = new PlaybackRecord();
        _item.set_id(_tmp__idValue);
        final String _tmpUserId;
        // Text columns are checked with isNull first, so a stored NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpId_string;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpId_string = null;
        } else {
          _tmpId_string = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpId_string);
        if (_cursor.isNull(_cursorIndexOfStationNumber)) {
          _item.stationNumber = null;
        } else {
          _item.stationNumber = _cursor.getString(_cursorIndexOfStationNumber);
        }
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _item.movieId = null;
        } else {
          _item.movieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        // Level and playback type are read as int; play time and both timestamps are read as long.
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        final long _tmpPlay_time;
        _tmpPlay_time = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlay_time);
        _item.playbackType = _cursor.getInt(_cursorIndexOfPlaybackType);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdate_time);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreate_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlaybackRecord> loadAllPlaybackRecordsLimit(final String userId,
      final String playbackType, final int count) {
    // LIMIT 0,? skips no rows and returns at most count rows. With count 20, the result is the 20
    // most recently updated records of that user and type.
    final String _sql = "SELECT * FROM PlaybackRecord WHERE user_id = ? AND playback_type = ? ORDER BY update_time DESC LIMIT 0,?";
    // Three argument slots: user id, playback type and the row limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (playbackType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The playback type is bound as text here, as in the delete by user and type.
      _statement.bindString(_argIndex, playbackType);
    }
    _argIndex = 3;
    // The limit is bound as an integer, after the two text arguments.
    _statement.bindLong(_argIndex, count);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndex(_cursor, "id_string");
      final int _cursorIndexOfStationNumber = CursorUtil.getColumnIndex(_cursor, "station_number");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndex(_cursor, "movie_id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndex(_cursor, "icon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndex(_cursor, "play_time");
      final int _cursorIndexOfPlaybackType = CursorUtil.getColumnIndex(_cursor, "playback_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "create_time");
      // At most count records, newest first. Fewer rows give a shorter list, and no rows give an
      // empty one.
      final List<PlaybackRecord> _result = new ArrayList<PlaybackRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlaybackRecord _item;
        final long _tmp__idValue;
        _tmp__idValue = _cursor.getLong(_cursorIndexOfId);
        _item = new PlaybackRecord();
        _item.set_id(_tmp__idValue);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpId_string;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpId_string = null;
        } else {
          _tmpId_string = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpId_string);
        if (_cursor.isNull(_cursorIndexOfStationNumber)) {
          _item.stationNumber = null;
        } else {
          _item.stationNumber = _cursor.getString(_cursorIndexOfStationNumber);
        }
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _item.movieId = null;
        } else {
          _item.movieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        final long _tmpPlay_time;
        _tmpPlay_time = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlay_time);
        _item.playbackType = _cursor.getInt(_cursorIndexOfPlaybackType);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdate_time);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreate_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup in finally means an exception while reading rows still frees the cursor and the
      // pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlaybackRecord> loadAllPlaybackRecordsPage(final String userId,
      final String playbackType, final int offset, final int limit) {
    // LIMIT offset,limit skips offset rows and returns at most limit rows. With offset 40 and
    // limit 20 you get rows 41 to 60 in newest-first order, so page n of size s uses offset n
    // times s. Rows with equal update_time have no fixed order relative to each other.
    final String _sql = "SELECT * FROM PlaybackRecord WHERE user_id = ? AND playback_type = ? ORDER BY update_time DESC LIMIT ?,?";
    // Four argument slots, in the same order as the placeholders: user, type, offset, limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (playbackType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, playbackType);
    }
    _argIndex = 3;
    // The offset goes into the first LIMIT placeholder and the page size into the second; swapping
    // them changes which rows come back.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndex(_cursor, "id_string");
      final int _cursorIndexOfStationNumber = CursorUtil.getColumnIndex(_cursor, "station_number");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndex(_cursor, "movie_id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndex(_cursor, "icon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndex(_cursor, "play_time");
      final int _cursorIndexOfPlaybackType = CursorUtil.getColumnIndex(_cursor, "playback_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "create_time");
      // An offset past the last row gives an empty list.
      final List<PlaybackRecord> _result = new ArrayList<PlaybackRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlaybackRecord _item;
        final long _tmp__idValue;
        _tmp__idValue = _cursor.getLong(_cursorIndexOfId);
        _item = new PlaybackRecord();
        _item.set_id(_tmp__idValue);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpId_string;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpId_string = null;
        } else {
          _tmpId_string = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpId_string);
        if (_cursor.isNull(_cursorIndexOfStationNumber)) {
          _item.stationNumber = null;
        } else {
          _item.stationNumber = _cursor.getString(_cursorIndexOfStationNumber);
        }
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _item.movieId = null;
        } else {
          _item.movieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        final long _tmpPlay_time;
        _tmpPlay_time = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlay_time);
        _item.playbackType = _cursor.getInt(_cursorIndexOfPlaybackType);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdate_time);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreate_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlaybackRecord> loadLimitPlaybackRecords(final String userId, final int playbackType,
      final int count) {
    // Same query shape as the String-typed limit method, but the playback type arrives as an int.
    final String _sql = "SELECT * FROM PlaybackRecord WHERE user_id = ? and playback_type = ? ORDER BY update_time DESC limit 0,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // The playback type is bound with bindLong here, unlike the methods that take it as a String.
    _statement.bindLong(_argIndex, playbackType);
    _argIndex = 3;
    // With count 5, at most the five most recently updated matching records come back.
    _statement.bindLong(_argIndex, count);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndex(_cursor, "id_string");
      final int _cursorIndexOfStationNumber = CursorUtil.getColumnIndex(_cursor, "station_number");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndex(_cursor, "movie_id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndex(_cursor, "icon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndex(_cursor, "play_time");
      final int _cursorIndexOfPlaybackType = CursorUtil.getColumnIndex(_cursor, "playback_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "create_time");
      // The list is presized to the number of rows the limited query returned.
      final List<PlaybackRecord> _result = new ArrayList<PlaybackRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlaybackRecord _item;
        final long _tmp__idValue;
        _tmp__idValue = _cursor.getLong(_cursorIndexOfId);
        _item = new PlaybackRecord();
        _item.set_id(_tmp__idValue);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpId_string;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpId_string = null;
        } else {
          _tmpId_string = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpId_string);
        if (_cursor.isNull(_cursorIndexOfStationNumber)) {
          _item.stationNumber = null;
        } else {
          _item.stationNumber = _cursor.getString(_cursorIndexOfStationNumber);
        }
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _item.movieId = null;
        } else {
          _item.movieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        final long _tmpPlay_time;
        _tmpPlay_time = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlay_time);
        _item.playbackType = _cursor.getInt(_cursorIndexOfPlaybackType);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdate_time);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreate_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlaybackRecord loadPlaybackRecordById(final String stationNumber, final String userId) {
    // Matches one station number for one user; station number is bound first.
    final String _sql = "SELECT * FROM PlaybackRecord WHERE station_number = ? And user_id = ?";
    // Two argument slots: station number, then user id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null station number binds NULL, which matches no row, so the method returns null.
    if (stationNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stationNumber);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndex(_cursor, "id_string");
      final int _cursorIndexOfStationNumber = CursorUtil.getColumnIndex(_cursor, "station_number");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndex(_cursor, "movie_id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndex(_cursor, "icon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndex(_cursor, "play_time");
      final int _cursorIndexOfPlaybackType = CursorUtil.getColumnIndex(_cursor, "playback_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "create_time");
      final PlaybackRecord _result;
      // Only the first row is mapped. With no ORDER BY, which of several matching rows comes first
      // is not fixed.
      if (_cursor.moveToFirst()) {
        final long _tmp__idValue;
        _tmp__idValue = _cursor.getLong(_cursorIndexOfId);
        _result = new PlaybackRecord();
        _result.set_id(_tmp__idValue);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpId_string;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpId_string = null;
        } else {
          _tmpId_string = _cursor.getString(_cursorIndexOfIdString);
        }
        _result.setIdString(_tmpId_string);
        if (_cursor.isNull(_cursorIndexOfStationNumber)) {
          _result.stationNumber = null;
        } else {
          _result.stationNumber = _cursor.getString(_cursorIndexOfStationNumber);
        }
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _result.movieId = null;
        } else {
          _result.movieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null;
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        _result.level = _cursor.getInt(_cursorIndexOfLevel);
        final long _tmpPlay_time;
        _tmpPlay_time = _cursor.getLong(_cursorIndexOfPlayTime);
        _result.setPlayTime(_tmpPlay_time);
        _result.playbackType = _cursor.getInt(_cursorIndexOfPlaybackType);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdate_time);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreate_time);
      } else {
        // No matching row returns null rather than throwing, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public PlaybackRecord loadPlaybackRecordByMovieId(final String station_id, final String userId) {
    // The first parameter, station_id, is compared against the movie_id column.
    final String _sql = "SELECT * FROM PlaybackRecord WHERE movie_id = ? And user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // This value fills the movie_id placeholder; null binds NULL, which matches nothing.
    if (station_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, station_id);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndex(_cursor, "id_string");
      final int _cursorIndexOfStationNumber = CursorUtil.getColumnIndex(_cursor, "station_number");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndex(_cursor, "movie_id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndex(_cursor, "icon");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndex(_cursor, "play_time");
      final int _cursorIndexOfPlaybackType = CursorUtil.getColumnIndex(_cursor, "playback_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "create_time");
      final PlaybackRecord _result;
      // Only the first matching row is mapped into the returned record; any further matches are
      // ignored.
      if (_cursor.moveToFirst()) {
        final long _tmp__idValue;
        _tmp__idValue = _cursor.getLong(_cursorIndexOfId);
        _result = new PlaybackRecord();
        _result.set_id(_tmp__idValue);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpId_string;
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpId_string = null;
        } else {
          _tmpId_string = _cursor.getString(_cursorIndexOfIdString);
        }
        _result.setIdString(_tmpId_string);
        if (_cursor.isNull(_cursorIndexOfStationNumber)) {
          _result.stationNumber = null;
        } else {
          _result.stationNumber = _cursor.getString(_cursorIndexOfStationNumber);
        }
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _result.movieId = null;
        } else {
          _result.movieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null;
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        _result.level = _cursor.getInt(_cursorIndexOfLevel);
        final long _tmpPlay_time;
        _tmpPlay_time = _cursor.getLong(_cursorIndexOfPlayTime);
        _result.setPlayTime(_tmpPlay_time);
        _result.playbackType = _cursor.getInt(_cursorIndexOfPlaybackType);
        final long _tmpUpdate_time;
        _tmpUpdate_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdate_time);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreate_time);
      } else {
        // Null means no record exists for this movie id and user.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateItem(final PlaybackRecord ele) {
    // Room checks here that the call is not made inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    // The update runs in its own transaction and rolls back if handle throws before it is marked
    // successful.
    this.__db.beginTransaction();
    try {
      // handle returns the number of changed rows, which is discarded. A record whose id matches
      // no row leaves the table unchanged and reports nothing.
      this.__updateAdapterOfPlaybackRecord.handle(ele);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // The list is empty because every column maps directly to text or an integer, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
