/*
 * Implements CollectionDAO over Room's SQLite access for the Collection table. Three adapters,
 * built once in the constructor, hold the insert, update and delete SQL and bind a Collection's
 * fields to its placeholders; each write method wraps one adapter call in a transaction that
 * commits only if the call returns. The two reads bind their ids, run the query and copy every
 * cursor row into a new Collection, then close the cursor and release the pooled statement. Writes
 * return nothing, so a key SQLite generates never flows back to the caller's object.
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

/**
 * Hand-written the way Room generates it: every value is bound as a parameter and each write runs in
 * its own transaction.
 */
@SuppressWarnings("unchecked")
public final class CollectionDAO_Impl implements CollectionDAO {
  /**
   * Shared with the adapters; every method runs on it, and the reads use it without a transaction.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Collection> __insertionAdapterOfCollection;

  private final EntityDeletionOrUpdateAdapter<Collection> __deletionAdapterOfCollection;

  private final EntityDeletionOrUpdateAdapter<Collection> __updateAdapterOfCollection;

  public CollectionDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollection = new EntityInsertionAdapter<Collection>(__db) {
      @Override
      public String createQuery() {
        // A _id of 0 becomes NULL through nullif, letting SQLite pick the key for an integer
        // primary key; any other _id writes at that key, and OR REPLACE overwrites a row already
        // holding it. Example: _id 0 adds a new row, _id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `Collection` (`_id`,`collectionId`,`userId`,`targetId`,`name`,`image`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Collection value) {
        // Positions 1 to 8 follow the column list in the query; reordering one without the other
        // shifts values into the wrong columns.
        stmt.bindLong(1, value.get_id());
        // Null text needs bindNull, as Android's bindString refuses a null value.
        if (value.getCollectionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCollectionId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTargetId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage());
        }
        // Times are plain longs and have no null case.
        stmt.bindLong(7, value.getUpdateTime());
        stmt.bindLong(8, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfCollection = new EntityDeletionOrUpdateAdapter<Collection>(__db) {
      @Override
      public String createQuery() {
        // Only _id matters for a delete, so an object still holding the _id 0 it was inserted with
        // does not point at the row that insert created.
        return "DELETE FROM `Collection` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Collection value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfCollection = new EntityDeletionOrUpdateAdapter<Collection>(__db) {
      @Override
      public String createQuery() {
        // The key is set to itself (positions 1 and 9 both bind _id), so an update never moves a
        // row; an _id not in the table updates nothing and raises no error. OR ABORT turns a
        // constraint failure into an exception, which skips the commit below.
        return "UPDATE OR ABORT `Collection` SET `_id` = ?,`collectionId` = ?,`userId` = ?,`targetId` = ?,`name` = ?,`image` = ?,`updateTime` = ?,`createTime` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Collection value) {
        stmt.bindLong(1, value.get_id());
        if (value.getCollectionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCollectionId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTargetId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage());
        }
        stmt.bindLong(7, value.getUpdateTime());
        stmt.bindLong(8, value.getCreateTime());
        stmt.bindLong(9, value.get_id());
      }
    };
  }

  @Override
  public void insertCollection(Collection collection) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back; otherwise endTransaction commits it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollection.insert(collection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCollection(Collection collection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCollection.handle(collection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCollection(Collection collection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollection.handle(collection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Collection> loadCollectionsByUserId(String userId) {
    // Rows come back in ascending _id order. A null userId binds NULL, and userId = NULL is never
    // true in SQL, so it yields an empty list rather than the rows with no user.
    final String _sql = "SELECT * FROM Collection WHERE userId = ? ORDER BY _id";
    // acquire takes a statement from Room's shared pool sized for one argument; release in finally
    // hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * means columns are found by name; a column missing from the table throws here
      // instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // getCount sizes the list once; no matching rows gives an empty list, never null.
      final List<Collection> _result = new ArrayList<Collection>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Collection _item = new Collection();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        // Text columns are checked for NULL so they stay null on the object; the two time columns
        // are read with getLong and have no such check.
        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
          _item.setCollectionId(null);
        } else {
          _item.setCollectionId(_cursor.getString(_cursorIndexOfCollectionId));
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUserId(null);
        } else {
          _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _item.setTargetId(null);
        } else {
          _item.setTargetId(_cursor.getString(_cursorIndexOfTargetId));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.setImage(null);
        } else {
          _item.setImage(_cursor.getString(_cursorIndexOfImage));
        }
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run even when mapping throws, so neither the cursor nor the pooled statement is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Collection> loadCollectionsByCollectionId(String userId, String collectionId) {
    // No ORDER BY here, so row order is whatever SQLite returns; a null for either argument binds
    // NULL and matches nothing. The result is a list because the query places no limit on matches.
    final String _sql = "SELECT * FROM Collection WHERE userId = ? AND collectionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (collectionId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, collectionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<Collection> _result = new ArrayList<Collection>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Collection _item = new Collection();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
          _item.setCollectionId(null);
        } else {
          _item.setCollectionId(_cursor.getString(_cursorIndexOfCollectionId));
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUserId(null);
        } else {
          _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _item.setTargetId(null);
        } else {
          _item.setTargetId(_cursor.getString(_cursorIndexOfTargetId));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.setImage(null);
        } else {
          _item.setImage(_cursor.getString(_cursorIndexOfImage));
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

  /**
   * No column needs a type converter, as every value is a string or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
