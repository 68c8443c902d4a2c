/*
 * Maps TVCategory objects to and from the TVCategory table that TVLookDatabase_Impl creates. The
 * constructor builds three statement adapters: one for insert, one for update and one for delete.
 * Each write method runs its adapter inside a transaction that commits only if
 * setTransactionSuccessful is reached. loadTVCategorys runs a pooled query on each call and copies
 * every row into a new TVCategory. The SQL column lists and the bind indexes must stay in step,
 * because index n binds the n-th column listed.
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
public final class TVCategoryDAO_Impl implements TVCategoryDAO {
  /**
   * The database that every adapter and query runs against; transactions begin and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TVCategory> __insertionAdapterOfTVCategory;

  private final EntityDeletionOrUpdateAdapter<TVCategory> __deletionAdapterOfTVCategory;

  private final EntityDeletionOrUpdateAdapter<TVCategory> __updateAdapterOfTVCategory;

  public TVCategoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTVCategory = new EntityInsertionAdapter<TVCategory>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an _id of 0 into NULL, so AUTOINCREMENT assigns a new id. A category with
        // _id 0 becomes a new row, while one with _id 5 replaces all of row 5 because of OR
        // REPLACE. The new id is not returned, since the insert method is void.
        return "INSERT OR REPLACE INTO `TVCategory` (`_id`,`idString`,`categoryId`,`name`,`sort`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVCategory value) {
        stmt.bindLong(1, value.get_id());
        // Text columns are nullable, so a null field is bound as SQL NULL rather than passed to
        // bindString.
        if (value.getIdString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdString());
        }
        stmt.bindLong(3, value.getCategoryId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getSort());
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfTVCategory = new EntityDeletionOrUpdateAdapter<TVCategory>(__db) {
      @Override
      public String createQuery() {
        // Only _id is matched and the other fields of the object are ignored; an _id with no row
        // deletes nothing and raises no error.
        return "DELETE FROM `TVCategory` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVCategory value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfTVCategory = new EntityDeletionOrUpdateAdapter<TVCategory>(__db) {
      @Override
      public String createQuery() {
        // Parameter 8 repeats the _id to find the row, and every column is overwritten, _id with
        // its own value; if no row has that _id, nothing changes.
        return "UPDATE OR ABORT `TVCategory` SET `_id` = ?,`idString` = ?,`categoryId` = ?,`name` = ?,`sort` = ?,`updateTime` = ?,`createTime` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVCategory value) {
        stmt.bindLong(1, value.get_id());
        if (value.getIdString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdString());
        }
        stmt.bindLong(3, value.getCategoryId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getSort());
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.get_id());
      }
    };
  }

  @Override
  public void insertTVCategory(TVCategory category) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the insert back before the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTVCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTVCategory(TVCategory category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows from handle is not passed on, so to the caller an update of a
      // missing _id looks like one that matched.
      __updateAdapterOfTVCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTVCategory(TVCategory category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTVCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TVCategory> loadTVCategorys() {
    final String _sql = "SELECT * FROM TVCategory ORDER BY sort";
    // The statement comes from Room's pool and is released in the finally block after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "idString");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<TVCategory> _result = new ArrayList<TVCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TVCategory _item = new TVCategory();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _item.setIdString(null);
        } else {
          _item.setIdString(_cursor.getString(_cursorIndexOfIdString));
        }
        // The integer columns are NOT NULL in the schema, so they are read without an isNull
        // check.
        _item.setCategoryId(_cursor.getInt(_cursorIndexOfCategoryId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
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
   * No TypeConverters are needed, because every field maps straight to an INTEGER or TEXT column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
