/*
 * Implements the error log cache access interface with Room. The constructor builds an insert
 * adapter that maps all ten fields of LocalLogErrorCache onto statement slots, and a delete
 * adapter keyed on _id. create and delete each run their batch inside one transaction, and
 * localLogErrorList reads up to a given number of rows through a pooled query and rebuilds an
 * entry from every column. Column names in the SQL, the bind slots and the cursor reads must keep
 * the same order and spelling as the entity fields, or values land in the wrong column or
 * getColumnIndexOrThrow fails.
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

@SuppressWarnings("unchecked")
public final class LocalLogErrorCacheDAO_Impl implements LocalLogErrorCacheDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalLogErrorCache> __insertionAdapterOfLocalLogErrorCache;

  private final EntityDeletionOrUpdateAdapter<LocalLogErrorCache> __deletionAdapterOfLocalLogErrorCache;

  public LocalLogErrorCacheDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalLogErrorCache = new EntityInsertionAdapter<LocalLogErrorCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound _id of 0, the field's value on an entry never given a key,
        // into NULL so the database can assign the key instead of storing 0. Any other _id is used
        // as given and, with OR REPLACE, overwrites a row that holds that key.
        return "INSERT OR REPLACE INTO `LocalLogErrorCache` (`_id`,`ownerId`,`device`,`androidVersion`,`appVersionCode`,`appVersionName`,`title`,`content`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalLogErrorCache value) {
        stmt.bindLong(1, value.get_id());
        // Each nullable string field is bound with bindNull when null and with bindString
        // otherwise; the two time fields are primitives and are always bound as longs.
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerId());
        }
        if (value.getDevice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevice());
        }
        if (value.getAndroidVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAndroidVersion());
        }
        if (value.getAppVersionCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppVersionCode());
        }
        if (value.getAppVersionName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppVersionName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        stmt.bindLong(9, value.getUpdateTime());
        stmt.bindLong(10, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfLocalLogErrorCache = new EntityDeletionOrUpdateAdapter<LocalLogErrorCache>(__db) {
      @Override
      public String createQuery() {
        // Only _id matters for deletion, so an entry whose _id is still 0 matches no stored row
        // unless one was saved with key 0.
        return "DELETE FROM `LocalLogErrorCache` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalLogErrorCache value) {
        stmt.bindLong(1, value.get_id());
      }
    };
  }

  @Override
  public List<Long> create(LocalLogErrorCache... targets) {
    __db.assertNotSuspendingTransaction();
    // The whole batch shares one transaction: an exception from any insert skips
    // setTransactionSuccessful, so endTransaction rolls back every row of the call. The result
    // holds one row id per target, in argument order.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLocalLogErrorCache.insertAndReturnIdsList(targets);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(LocalLogErrorCache... targets) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sum of rows removed across the batch; targets without a matching row add nothing, so a
      // batch of four with two of them stored returns 2.
      _total +=__deletionAdapterOfLocalLogErrorCache.handleMultiple(targets);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalLogErrorCache> localLogErrorList(long count) {
    // No ORDER BY is given, so which rows come back and in what order is up to SQLite. A count of
    // 0 yields an empty list, and because SQLite treats a negative LIMIT as no limit, -1 returns
    // every row.
    final String _sql = "SELECT * FROM LocalLogErrorCache LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfAndroidVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "androidVersion");
      final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
      final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Sized from the cursor's row count, which is at most count.
      final List<LocalLogErrorCache> _result = new ArrayList<LocalLogErrorCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalLogErrorCache _item;
        // The constructor fills the device, version and time fields from the current environment,
        // but every field is overwritten from the row below, so the returned entry reflects what
        // was stored.
        _item = new LocalLogErrorCache();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOf_id);
        _item.set_id(_tmp);
        final String _tmpOwnerId;
        // A NULL column becomes a null field rather than an empty string, for each nullable string
        // column read here.
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpDevice;
        if (_cursor.isNull(_cursorIndexOfDevice)) {
          _tmpDevice = null;
        } else {
          _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
        }
        _item.setDevice(_tmpDevice);
        final String _tmpAndroidVersion;
        if (_cursor.isNull(_cursorIndexOfAndroidVersion)) {
          _tmpAndroidVersion = null;
        } else {
          _tmpAndroidVersion = _cursor.getString(_cursorIndexOfAndroidVersion);
        }
        _item.setAndroidVersion(_tmpAndroidVersion);
        final String _tmpAppVersionCode;
        if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
          _tmpAppVersionCode = null;
        } else {
          _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
        }
        _item.setAppVersionCode(_tmpAppVersionCode);
        final String _tmpAppVersionName;
        if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
          _tmpAppVersionName = null;
        } else {
          _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
        }
        _item.setAppVersionName(_tmpAppVersionName);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, so an exception while
      // mapping rows leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
