/*
 * Implements the channel item data access interface on top of Room. The constructor builds one
 * insert adapter and one delete adapter bound to the given database. Inserts and deletes each run
 * inside a single transaction, and lookups go through a pooled query that maps the id, text and
 * time columns back onto a LocalChannelItemData.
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

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LocalChannelItemDataDAO_Impl implements LocalChannelItemDataDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalChannelItemData> __insertionAdapterOfLocalChannelItemData;

  private final EntityDeletionOrUpdateAdapter<LocalChannelItemData> __deletionAdapterOfLocalChannelItemData;

  public LocalChannelItemDataDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalChannelItemData = new EntityInsertionAdapter<LocalChannelItemData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE binds the id directly, with no nullif, so id 0 is stored as 0; a row
        // that conflicts with the new one is replaced rather than the insert failing.
        return "INSERT OR REPLACE INTO `LocalChannelItemData` (`id`,`text`,`time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalChannelItemData value) {
        stmt.bindLong(1, value.getId());
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        stmt.bindLong(3, value.getTime());
      }
    };
    this.__deletionAdapterOfLocalChannelItemData = new EntityDeletionOrUpdateAdapter<LocalChannelItemData>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed item do not affect which
        // row is removed.
        return "DELETE FROM `LocalChannelItemData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalChannelItemData value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public List<Long> insertLocalChannelItemData(LocalChannelItemData... item) {
    __db.assertNotSuspendingTransaction();
    // All items go in one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls every insert back. The returned list holds one row id per item, in
    // argument order.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLocalChannelItemData.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteLocalChannelItemData(LocalChannelItemData... data) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns how many rows were removed; items with no matching row add nothing,
      // so passing three items where only one exists returns 1.
      _total +=__deletionAdapterOfLocalChannelItemData.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalChannelItemData loadLocalChannelItemDataById(int id) {
    final String _sql = "SELECT * FROM LocalChannelItemData WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final LocalChannelItemData _result;
      // Only the first row is read; when no row matches, the method returns null, so callers must
      // check for it.
      if(_cursor.moveToFirst()) {
        _result = new LocalChannelItemData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _result.setText(_tmpText);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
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
    return Collections.emptyList();
  }
}
