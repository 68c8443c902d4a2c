/*
 * Maps HomeMovieItem objects to rows of the home_movie_item table in a Room database, one field
 * per column across thirteen columns. The constructor builds one insertion adapter, two
 * delete-or-update adapters and two shared delete statements, all bound to the same RoomDatabase.
 * Each write method first checks that no suspending transaction is open. It then runs its adapter
 * or statement between beginTransaction and endTransaction, marking success only after the write
 * returns, so an exception rolls the change back. The single read runs one SELECT ordered by
 * position and copies each cursor row into a new HomeMovieItem.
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

import com.lorbetro.tv.yiqikantv.mode.db.HomeMovieItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HomeMovieItemDao_Impl implements HomeMovieItemDao {
  /**
   * Database that every adapter and statement below is bound to; it also supplies the transactions
   * each method opens.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeMovieItem> __insertionAdapterOfHomeMovieItem;

  private final EntityDeletionOrUpdateAdapter<HomeMovieItem> __deletionAdapterOfHomeMovieItem;

  private final EntityDeletionOrUpdateAdapter<HomeMovieItem> __updateAdapterOfHomeMovieItem;

  /**
   * Reusable compiled statements: acquire() hands one out and release() must follow, which the
   * delete methods do in their finally blocks so the statement returns to the pool even when the
   * delete throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeMovieItemsByCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HomeMovieItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeMovieItem = new EntityInsertionAdapter<HomeMovieItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL so the table can assign the key, while any
        // other _id is written as given. With OR REPLACE, a row that conflicts on a unique column
        // is replaced. Example: an item with _id 0 is added as a new row, and an item with _id 7
        // replaces the existing row 7.
        return "INSERT OR REPLACE INTO `home_movie_item` (`_id`,`id_string`,`category`,`title`,`type`,`option_category`,`option_type`,`option_area`,`option_year`,`option_sort`,`position`,`update_time`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeMovieItem value) {
        // Placeholder indexes follow the column order in the query: 1 is _id, 2 to 10 are the text
        // columns and 11 to 13 are position and the two times. A null string is bound as SQL NULL
        // instead of being passed to bindString.
        stmt.bindLong(1, value.get_id());
        if (value.getIdString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdString());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getOptionCategory() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOptionCategory());
        }
        if (value.getOptionType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOptionType());
        }
        if (value.getOptionArea() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOptionArea());
        }
        if (value.getOptionYear() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOptionYear());
        }
        if (value.getOptionSort() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOptionSort());
        }
        // Position and both times are bound as integers with no null check.
        stmt.bindLong(11, value.getPosition());
        stmt.bindLong(12, value.getUpdateTime());
        stmt.bindLong(13, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfHomeMovieItem = new EntityDeletionOrUpdateAdapter<HomeMovieItem>(__db) {
      @Override
      public String createQuery() {
        // Only _id picks the row to delete, and the other fields of the item play no part.
        return "DELETE FROM `home_movie_item` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeMovieItem value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfHomeMovieItem = new EntityDeletionOrUpdateAdapter<HomeMovieItem>(__db) {
      @Override
      public String createQuery() {
        // The row is found by the _id at placeholder 14, and _id is also set from placeholder 1.
        // OR ABORT makes a constraint violation throw, and the calling transaction then rolls back
        // because setTransactionSuccessful is never reached.
        return "UPDATE OR ABORT `home_movie_item` SET `_id` = ?,`id_string` = ?,`category` = ?,`title` = ?,`type` = ?,`option_category` = ?,`option_type` = ?,`option_area` = ?,`option_year` = ?,`option_sort` = ?,`position` = ?,`update_time` = ?,`create_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeMovieItem value) {
        stmt.bindLong(1, value.get_id());
        if (value.getIdString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdString());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getOptionCategory() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOptionCategory());
        }
        if (value.getOptionType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOptionType());
        }
        if (value.getOptionArea() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOptionArea());
        }
        if (value.getOptionYear() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOptionYear());
        }
        if (value.getOptionSort() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOptionSort());
        }
        stmt.bindLong(11, value.getPosition());
        stmt.bindLong(12, value.getUpdateTime());
        stmt.bindLong(13, value.getCreateTime());
        // The WHERE key gets the same _id as placeholder 1, so the update never changes an item's
        // key.
        stmt.bindLong(14, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteHomeMovieItemsByCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM home_movie_item WHERE category = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM home_movie_item";
      }
    };
  }

  @Override
  public void insertHomeMovieItem(HomeMovieItem item) {
    // Throws if a suspending transaction is open here. Otherwise the insert runs in its own
    // transaction, which commits only if insert returns normally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeMovieItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHomeMovieItem(HomeMovieItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An item whose _id has no matching row deletes nothing and raises no error.
      __deletionAdapterOfHomeMovieItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHomeMovieItem(HomeMovieItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An item whose _id matches no row updates nothing and raises no error; the item is not
      // inserted.
      __updateAdapterOfHomeMovieItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHomeMovieItemsByCategory(String category) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins and is released only after
    // endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeMovieItemsByCategory.acquire();
    int _argIndex = 1;
    // A null category is bound as NULL. Because category = NULL is never true in SQL, the delete
    // then removes no rows.
    if (category == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, category);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHomeMovieItemsByCategory.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Removes every row in the table; the statement has no placeholders, so nothing is bound
    // before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<HomeMovieItem> loadHomeMovieItems() {
    final String _sql = "SELECT `home_movie_item`.`_id` AS `_id`, `home_movie_item`.`id_string` AS `id_string`, `home_movie_item`.`category` AS `category`, `home_movie_item`.`title` AS `title`, `home_movie_item`.`type` AS `type`, `home_movie_item`.`option_category` AS `option_category`, `home_movie_item`.`option_type` AS `option_type`, `home_movie_item`.`option_area` AS `option_area`, `home_movie_item`.`option_year` AS `option_year`, `home_movie_item`.`option_sort` AS `option_sort`, `home_movie_item`.`position` AS `position`, `home_movie_item`.`update_time` AS `update_time`, `home_movie_item`.`create_time` AS `create_time` FROM home_movie_item order by position";
    // The query has no placeholders, hence an argument count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws here
      // rather than silently reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOptionCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "option_category");
      final int _cursorIndexOfOptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "option_type");
      final int _cursorIndexOfOptionArea = CursorUtil.getColumnIndexOrThrow(_cursor, "option_area");
      final int _cursorIndexOfOptionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "option_year");
      final int _cursorIndexOfOptionSort = CursorUtil.getColumnIndexOrThrow(_cursor, "option_sort");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Sized from the row count. An empty table gives an empty list, never null.
      final List<HomeMovieItem> _result = new ArrayList<HomeMovieItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeMovieItem _item;
        _item = new HomeMovieItem();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        final String _tmpIdString;
        // Each text column is checked with isNull, so a SQL NULL reaches the item as a Java null.
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpIdString = null;
        } else {
          _tmpIdString = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpIdString);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpOptionCategory;
        if (_cursor.isNull(_cursorIndexOfOptionCategory)) {
          _tmpOptionCategory = null;
        } else {
          _tmpOptionCategory = _cursor.getString(_cursorIndexOfOptionCategory);
        }
        _item.setOptionCategory(_tmpOptionCategory);
        final String _tmpOptionType;
        if (_cursor.isNull(_cursorIndexOfOptionType)) {
          _tmpOptionType = null;
        } else {
          _tmpOptionType = _cursor.getString(_cursorIndexOfOptionType);
        }
        _item.setOptionType(_tmpOptionType);
        final String _tmpOptionArea;
        if (_cursor.isNull(_cursorIndexOfOptionArea)) {
          _tmpOptionArea = null;
        } else {
          _tmpOptionArea = _cursor.getString(_cursorIndexOfOptionArea);
        }
        _item.setOptionArea(_tmpOptionArea);
        final String _tmpOptionYear;
        if (_cursor.isNull(_cursorIndexOfOptionYear)) {
          _tmpOptionYear = null;
        } else {
          _tmpOptionYear = _cursor.getString(_cursorIndexOfOptionYear);
        }
        _item.setOptionYear(_tmpOptionYear);
        final String _tmpOptionSort;
        if (_cursor.isNull(_cursorIndexOfOptionSort)) {
          _tmpOptionSort = null;
        } else {
          _tmpOptionSort = _cursor.getString(_cursorIndexOfOptionSort);
        }
        _item.setOptionSort(_tmpOptionSort);
        // position is read with getInt, while the two times are read with getLong.
        _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if a column lookup or getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed for this entity, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
