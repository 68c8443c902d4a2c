/*
 * Maps TVChannel objects to and from the TVChannel table. The constructor prepares insert, update
 * and delete adapters, whose bind order follows their SQL column lists. Each write method runs its
 * adapter in its own transaction. The two load methods differ only in the WHERE clause and its
 * bound category, and both copy every row into a new TVChannel in sort order. A column added to
 * the table must be added to both SQL strings, both bind methods and both loaders.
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
public final class TvChannelDAO_Impl implements TvChannelDAO {
  /**
   * Shared by the adapters and the queries; writes begin and end their transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TVChannel> __insertionAdapterOfTVChannel;

  private final EntityDeletionOrUpdateAdapter<TVChannel> __deletionAdapterOfTVChannel;

  private final EntityDeletionOrUpdateAdapter<TVChannel> __updateAdapterOfTVChannel;

  public TvChannelDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTVChannel = new EntityInsertionAdapter<TVChannel>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an _id of 0 to NULL so AUTOINCREMENT picks the id. A channel with _id 0 is
        // added as a new row, while one with _id 12 replaces all of row 12 under OR REPLACE, its
        // categoryId included.
        return "INSERT OR REPLACE INTO `TVChannel` (`_id`,`categoryId`,`collectionId`,`name`,`sort`,`icon`,`level`,`stationNumber`,`source`,`shareContent`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVChannel value) {
        stmt.bindLong(1, value.get_id());
        // categoryId, sort, level and stationNumber are NOT NULL ints and are bound directly; each
        // text field below binds SQL NULL when it is null.
        stmt.bindLong(2, value.getCategoryId());
        if (value.getCollectionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCollectionId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getSort());
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        stmt.bindLong(7, value.getLevel());
        stmt.bindLong(8, value.getStationNumber());
        if (value.getSource() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSource());
        }
        if (value.getShareContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShareContent());
        }
        stmt.bindLong(11, value.getUpdateTime());
        stmt.bindLong(12, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfTVChannel = new EntityDeletionOrUpdateAdapter<TVChannel>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches _id alone, so a channel whose _id is still 0 matches no row and nothing
        // is deleted.
        return "DELETE FROM `TVChannel` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVChannel value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfTVChannel = new EntityDeletionOrUpdateAdapter<TVChannel>(__db) {
      @Override
      public String createQuery() {
        // Parameter 13 repeats the _id to find the row. All twelve columns are overwritten, so
        // moving a channel to another category is a plain update of categoryId.
        return "UPDATE OR ABORT `TVChannel` SET `_id` = ?,`categoryId` = ?,`collectionId` = ?,`name` = ?,`sort` = ?,`icon` = ?,`level` = ?,`stationNumber` = ?,`source` = ?,`shareContent` = ?,`updateTime` = ?,`createTime` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVChannel value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getCategoryId());
        if (value.getCollectionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCollectionId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getSort());
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        stmt.bindLong(7, value.getLevel());
        stmt.bindLong(8, value.getStationNumber());
        if (value.getSource() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSource());
        }
        if (value.getShareContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShareContent());
        }
        stmt.bindLong(11, value.getUpdateTime());
        stmt.bindLong(12, value.getCreateTime());
        // The WHERE value comes from the same _id as column 1, so this update never changes a
        // row's key.
        stmt.bindLong(13, value.get_id());
      }
    };
  }

  @Override
  public void insertTVChannel(TVChannel channel) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the write back before the exception propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTVChannel.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTVChannel(TVChannel channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is not passed on; updating a channel whose _id has no
      // row changes nothing and raises no error.
      __updateAdapterOfTVChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTVChannel(TVChannel channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTVChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TVChannel> loadTVChannels() {
    final String _sql = "SELECT * FROM TVChannel ORDER BY sort";
    // A pooled statement with no arguments; it is released in finally, after the cursor closes, so
    // the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once per query; a column missing from the table throws
      // instead of reading the wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfStationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNumber");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfShareContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shareContent");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Sized to the row count; with no rows the loop is skipped and an empty list is returned.
      final List<TVChannel> _result = new ArrayList<TVChannel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TVChannel _item = new TVChannel();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        // isNull keeps SQL NULL as a null String; the NOT NULL int columns are read directly.
        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
          _item.setCollectionId(null);
        } else {
          _item.setCollectionId(_cursor.getString(_cursorIndexOfCollectionId));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.setIcon(null);
        } else {
          _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        }
        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _item.setStationNumber(_cursor.getInt(_cursorIndexOfStationNumber));
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _item.setSource(null);
        } else {
          _item.setSource(_cursor.getString(_cursorIndexOfSource));
        }
        if (_cursor.isNull(_cursorIndexOfShareContent)) {
          _item.setShareContent(null);
        } else {
          _item.setShareContent(_cursor.getString(_cursorIndexOfShareContent));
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
  public List<TVChannel> loadTVChannelsByCategoryId(int categoryId) {
    // Same row mapping as loadTVChannels, limited to one category. For categoryId 3, only rows
    // whose categoryId is 3 come back, and an unknown id gives an empty list. Rows with equal sort
    // values come back in no fixed order relative to each other.
    final String _sql = "SELECT * FROM TVChannel WHERE categoryId = ? ORDER BY sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The category is bound as parameter 1, which matches the single argument slot passed to
    // acquire.
    _statement.bindLong(1, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfStationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNumber");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfShareContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shareContent");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<TVChannel> _result = new ArrayList<TVChannel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TVChannel _item = new TVChannel();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
          _item.setCollectionId(null);
        } else {
          _item.setCollectionId(_cursor.getString(_cursorIndexOfCollectionId));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.setIcon(null);
        } else {
          _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        }
        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _item.setStationNumber(_cursor.getInt(_cursorIndexOfStationNumber));
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _item.setSource(null);
        } else {
          _item.setSource(_cursor.getString(_cursorIndexOfSource));
        }
        if (_cursor.isNull(_cursorIndexOfShareContent)) {
          _item.setShareContent(null);
        } else {
          _item.setShareContent(_cursor.getString(_cursorIndexOfShareContent));
        }
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty, because every field maps straight to an INTEGER or TEXT column and no TypeConverters
   * are involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
