/*
 * Stores and reads HomeMovieChildItem rows in the home_movie_child_item table through a Room
 * database passed in by the caller. The constructor builds reusable insert, delete and update
 * adapters and two shared delete statements, all bound to that one database, and the public
 * methods only wrap them. Each write runs in its own transaction, which begins after a check that
 * no suspending transaction is open and always ends in a finally block. Reads select rows by
 * parent category, ordered by position, and copy every column of each cursor row into a new item.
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

import com.lorbetro.tv.yiqikantv.mode.db.HomeMovieChildItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every entity column is mapped by hand here. Adding a field to HomeMovieChildItem means changing
 * the insert SQL, both bind methods, the update SQL and the cursor mapping together, with
 * parameter numbers kept in the same order in each.
 */
public final class HomeMovieChildItemDao_Impl implements HomeMovieChildItemDao {
  /**
   * Every adapter and statement below is created against this database, and it supplies the
   * transactions and query execution that each method uses.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity with insert-or-replace and is used only by insertHomeMovieChildItem.
   */
  private final EntityInsertionAdapter<HomeMovieChildItem> __insertionAdapterOfHomeMovieChildItem;

  /**
   * Deletes by _id alone and is used only by deleteHomeMovieChildItem.
   */
  private final EntityDeletionOrUpdateAdapter<HomeMovieChildItem> __deletionAdapterOfHomeMovieChildItem;

  /**
   * Rewrites every column of the row that has the entity's _id and is used only by
   * updateHomeMovieChildItem.
   */
  private final EntityDeletionOrUpdateAdapter<HomeMovieChildItem> __updateAdapterOfHomeMovieChildItem;

  /**
   * This compiled statement is shared across calls, so each acquire must be matched by a release
   * before it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeMovieChildItemsByParentCategory;

  /**
   * Deletes the whole table with no condition, and is shared and released the same way as the
   * category delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HomeMovieChildItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeMovieChildItem = new EntityInsertionAdapter<HomeMovieChildItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, while any other id, such as 5, is written as
        // given. OR REPLACE means a row that conflicts on a unique key is removed and replaced
        // instead of the insert failing. The 28 column names must stay in the same order as the
        // parameter numbers used in bind.
        return "INSERT OR REPLACE INTO `home_movie_child_item` (`_id`,`id_string`,`parent_id`,`parent_title`,`parent_type`,`parent_category`,`parent_position`,`parent_option_category`,`parent_option_type`,`parent_option_area`,`parent_option_year`,`parent_option_sort`,`title`,`type`,`position`,`movie_id`,`pic`,`name`,`score`,`img_url`,`open_url`,`ad_in_list_type`,`update_time`,`create_time`,`tv_number`,`serialize_status`,`is_update_episode`,`movie_category_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HomeMovieChildItem entity) {
        // Parameter 1 feeds the nullif above, so an item whose _id is 0 is written without an
        // explicit key value.
        statement.bindLong(1, entity.get_id());
        // Each nullable string column binds SQL NULL when its getter returns null, so bindString
        // is never handed null. The same pattern repeats for every string field.
        if (entity.getIdString() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdString());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getParentId());
        }
        if (entity.getParentTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getParentTitle());
        }
        if (entity.getParentType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getParentType());
        }
        if (entity.getParentCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getParentCategory());
        }
        // Numeric fields come from getters that return primitives, so they are bound directly with
        // no null branch.
        statement.bindLong(7, entity.getParentPosition());
        if (entity.getParentOptionCategory() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getParentOptionCategory());
        }
        if (entity.getParentOptionType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getParentOptionType());
        }
        if (entity.getParentOptionArea() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getParentOptionArea());
        }
        if (entity.getParentOptionYear() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getParentOptionYear());
        }
        if (entity.getParentOptionSort() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getParentOptionSort());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getType());
        }
        statement.bindLong(15, entity.getPosition());
        if (entity.getMovieId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getMovieId());
        }
        if (entity.getPic() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPic());
        }
        if (entity.getName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getName());
        }
        if (entity.getScore() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getScore());
        }
        if (entity.getImgUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getImgUrl());
        }
        if (entity.getOpenUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getOpenUrl());
        }
        if (entity.getAdInListType() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAdInListType());
        }
        // The two times, tvNumber, serializeStatus and isUpdateEpisode are also numbers and are
        // always bound, even when zero.
        statement.bindLong(23, entity.getUpdateTime());
        statement.bindLong(24, entity.getCreateTime());
        statement.bindLong(25, entity.getTvNumber());
        statement.bindLong(26, entity.getSerializeStatus());
        statement.bindLong(27, entity.getIsUpdateEpisode());
        if (entity.getMovieCategoryType() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getMovieCategoryType());
        }
      }
    };
    // Only the _id is bound, so the other fields of the passed item do not affect which row is
    // deleted.
    this.__deletionAdapterOfHomeMovieChildItem = new EntityDeletionOrUpdateAdapter<HomeMovieChildItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `home_movie_child_item` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HomeMovieChildItem entity) {
        statement.bindLong(1, entity.get_id());
      }
    };
    // UPDATE OR ABORT makes a constraint violation fail this statement with an error instead of
    // replacing rows. Parameters 1 to 28 follow the insert order, and parameter 29 is the WHERE
    // key.
    this.__updateAdapterOfHomeMovieChildItem = new EntityDeletionOrUpdateAdapter<HomeMovieChildItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `home_movie_child_item` SET `_id` = ?,`id_string` = ?,`parent_id` = ?,`parent_title` = ?,`parent_type` = ?,`parent_category` = ?,`parent_position` = ?,`parent_option_category` = ?,`parent_option_type` = ?,`parent_option_area` = ?,`parent_option_year` = ?,`parent_option_sort` = ?,`title` = ?,`type` = ?,`position` = ?,`movie_id` = ?,`pic` = ?,`name` = ?,`score` = ?,`img_url` = ?,`open_url` = ?,`ad_in_list_type` = ?,`update_time` = ?,`create_time` = ?,`tv_number` = ?,`serialize_status` = ?,`is_update_episode` = ?,`movie_category_type` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HomeMovieChildItem entity) {
        // Here _id is bound plainly, without nullif, so an id of 0 targets a row whose _id is 0.
        statement.bindLong(1, entity.get_id());
        if (entity.getIdString() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIdString());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getParentId());
        }
        if (entity.getParentTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getParentTitle());
        }
        if (entity.getParentType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getParentType());
        }
        if (entity.getParentCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getParentCategory());
        }
        statement.bindLong(7, entity.getParentPosition());
        if (entity.getParentOptionCategory() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getParentOptionCategory());
        }
        if (entity.getParentOptionType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getParentOptionType());
        }
        if (entity.getParentOptionArea() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getParentOptionArea());
        }
        if (entity.getParentOptionYear() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getParentOptionYear());
        }
        if (entity.getParentOptionSort() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getParentOptionSort());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getType());
        }
        statement.bindLong(15, entity.getPosition());
        if (entity.getMovieId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getMovieId());
        }
        if (entity.getPic() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPic());
        }
        if (entity.getName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getName());
        }
        if (entity.getScore() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getScore());
        }
        if (entity.getImgUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getImgUrl());
        }
        if (entity.getOpenUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getOpenUrl());
        }
        if (entity.getAdInListType() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAdInListType());
        }
        statement.bindLong(23, entity.getUpdateTime());
        statement.bindLong(24, entity.getCreateTime());
        statement.bindLong(25, entity.getTvNumber());
        statement.bindLong(26, entity.getSerializeStatus());
        statement.bindLong(27, entity.getIsUpdateEpisode());
        if (entity.getMovieCategoryType() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getMovieCategoryType());
        }
        // The WHERE clause uses the same _id as parameter 1, so the key column is rewritten to its
        // current value, and an item whose id matches no row changes nothing.
        statement.bindLong(29, entity.get_id());
      }
    };
    // Deletes every row that shares one parent category, with a single placeholder bound on each
    // call.
    this.__preparedStmtOfDeleteHomeMovieChildItemsByParentCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM home_movie_child_item WHERE parent_category = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM home_movie_child_item";
        return _query;
      }
    };
  }

  /**
   * assertNotSuspendingTransaction fails fast when called inside a suspending transaction.
   * endTransaction in the finally block rolls the insert back if it throws before
   * setTransactionSuccessful.
   */
  @Override
  public void insertHomeMovieChildItem(final HomeMovieChildItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of the OR REPLACE query, inserting an item whose key already exists overwrites
      // that row rather than throwing.
      __insertionAdapterOfHomeMovieChildItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose _id matches the item. If no row matches, nothing is removed and no error
   * is raised.
   */
  @Override
  public void deleteHomeMovieChildItem(final HomeMovieChildItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHomeMovieChildItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the same _id with every field of the item, in one
   * transaction.
   */
  @Override
  public void updateHomeMovieChildItem(final HomeMovieChildItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHomeMovieChildItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The category is bound before the transaction begins. A null category binds NULL, and since
   * parent_category = NULL is never true in SQL, that call deletes no rows.
   */
  @Override
  public void deleteHomeMovieChildItemsByParentCategory(final String parentCategory) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeMovieChildItemsByParentCategory.acquire();
    int _argIndex = 1;
    if (parentCategory == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentCategory);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of deleted rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction in the same finally block, so the shared statement
      // is handed back whether the delete succeeded or threw.
      __preparedStmtOfDeleteHomeMovieChildItemsByParentCategory.release(_stmt);
    }
  }

  /**
   * Empties the whole table in one transaction, using its shared statement the same way as the
   * category delete.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Returns the items for one category sorted ascending by position. For example, rows with
   * positions 3, 1 and 2 come back as 1, 2, 3, and rows with equal positions have no defined
   * order. A null category matches nothing and yields an empty list.
   */
  @Override
  public List<HomeMovieChildItem> loadHomeMovieChildItemsByParentCategory(
      final String parentCategory) {
    final String _sql = "SELECT * FROM home_movie_child_item WHERE parent_category = ? order by position";
    // The pooled query is sized for one argument and must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCategory);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A column missing from the
      // result makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfParentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_title");
      final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_type");
      final int _cursorIndexOfParentCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_category");
      final int _cursorIndexOfParentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position");
      final int _cursorIndexOfParentOptionCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_option_category");
      final int _cursorIndexOfParentOptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_option_type");
      final int _cursorIndexOfParentOptionArea = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_option_area");
      final int _cursorIndexOfParentOptionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_option_year");
      final int _cursorIndexOfParentOptionSort = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_option_sort");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfOpenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "open_url");
      final int _cursorIndexOfAdInListType = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_in_list_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfTvNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_number");
      final int _cursorIndexOfSerializeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "serialize_status");
      final int _cursorIndexOfIsUpdateEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_episode");
      final int _cursorIndexOfMovieCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_category_type");
      // Presized to the row count. A table with no matching rows returns this list empty, never
      // null.
      final List<HomeMovieChildItem> _result = new ArrayList<HomeMovieChildItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HomeMovieChildItem _item;
        _item = new HomeMovieChildItem();
        // The id is read without a null check because it maps to a primitive long.
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        final String _tmpIdString;
        // String columns are checked with isNull first, so a stored NULL becomes a null field in
        // Java.
        if (_cursor.isNull(_cursorIndexOfIdString)) {
          _tmpIdString = null;
        } else {
          _tmpIdString = _cursor.getString(_cursorIndexOfIdString);
        }
        _item.setIdString(_tmpIdString);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final String _tmpParentTitle;
        if (_cursor.isNull(_cursorIndexOfParentTitle)) {
          _tmpParentTitle = null;
        } else {
          _tmpParentTitle = _cursor.getString(_cursorIndexOfParentTitle);
        }
        _item.setParentTitle(_tmpParentTitle);
        final String _tmpParentType;
        if (_cursor.isNull(_cursorIndexOfParentType)) {
          _tmpParentType = null;
        } else {
          _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
        }
        _item.setParentType(_tmpParentType);
        final String _tmpParentCategory;
        if (_cursor.isNull(_cursorIndexOfParentCategory)) {
          _tmpParentCategory = null;
        } else {
          _tmpParentCategory = _cursor.getString(_cursorIndexOfParentCategory);
        }
        _item.setParentCategory(_tmpParentCategory);
        // Integer columns go straight into primitive setters with no null check.
        _item.setParentPosition(_cursor.getInt(_cursorIndexOfParentPosition));
        final String _tmpParentOptionCategory;
        if (_cursor.isNull(_cursorIndexOfParentOptionCategory)) {
          _tmpParentOptionCategory = null;
        } else {
          _tmpParentOptionCategory = _cursor.getString(_cursorIndexOfParentOptionCategory);
        }
        _item.setParentOptionCategory(_tmpParentOptionCategory);
        final String _tmpParentOptionType;
        if (_cursor.isNull(_cursorIndexOfParentOptionType)) {
          _tmpParentOptionType = null;
        } else {
          _tmpParentOptionType = _cursor.getString(_cursorIndexOfParentOptionType);
        }
        _item.setParentOptionType(_tmpParentOptionType);
        final String _tmpParentOptionArea;
        if (_cursor.isNull(_cursorIndexOfParentOptionArea)) {
          _tmpParentOptionArea = null;
        } else {
          _tmpParentOptionArea = _cursor.getString(_cursorIndexOfParentOptionArea);
        }
        _item.setParentOptionArea(_tmpParentOptionArea);
        final String _tmpParentOptionYear;
        if (_cursor.isNull(_cursorIndexOfParentOptionYear)) {
          _tmpParentOptionYear = null;
        } else {
          _tmpParentOptionYear = _cursor.getString(_cursorIndexOfParentOptionYear);
        }
        _item.setParentOptionYear(_tmpParentOptionYear);
        final String _tmpParentOptionSort;
        if (_cursor.isNull(_cursorIndexOfParentOptionSort)) {
          _tmpParentOptionSort = null;
        } else {
          _tmpParentOptionSort = _cursor.getString(_cursorIndexOfParentOptionSort);
        }
        _item.setParentOptionSort(_tmpParentOptionSort);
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
        _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
        final String _tmpMovieId;
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _tmpMovieId = null;
        } else {
          _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
        }
        _item.setMovieId(_tmpMovieId);
        final String _tmpPic;
        if (_cursor.isNull(_cursorIndexOfPic)) {
          _tmpPic = null;
        } else {
          _tmpPic = _cursor.getString(_cursorIndexOfPic);
        }
        _item.setPic(_tmpPic);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImgUrl(_tmpImgUrl);
        final String _tmpOpenUrl;
        if (_cursor.isNull(_cursorIndexOfOpenUrl)) {
          _tmpOpenUrl = null;
        } else {
          _tmpOpenUrl = _cursor.getString(_cursorIndexOfOpenUrl);
        }
        _item.setOpenUrl(_tmpOpenUrl);
        final String _tmpAdInListType;
        if (_cursor.isNull(_cursorIndexOfAdInListType)) {
          _tmpAdInListType = null;
        } else {
          _tmpAdInListType = _cursor.getString(_cursorIndexOfAdInListType);
        }
        _item.setAdInListType(_tmpAdInListType);
        // The times are read as longs and the counters as ints, matching the types they were bound
        // with.
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setTvNumber(_cursor.getInt(_cursorIndexOfTvNumber));
        _item.setSerializeStatus(_cursor.getInt(_cursorIndexOfSerializeStatus));
        _item.setIsUpdateEpisode(_cursor.getInt(_cursorIndexOfIsUpdateEpisode));
        final String _tmpMovieCategoryType;
        if (_cursor.isNull(_cursorIndexOfMovieCategoryType)) {
          _tmpMovieCategoryType = null;
        } else {
          _tmpMovieCategoryType = _cursor.getString(_cursorIndexOfMovieCategoryType);
        }
        _item.setMovieCategoryType(_tmpMovieCategoryType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in the finally block, so both are
      // returned even if a column lookup or getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports an empty list because every mapped column is a plain string or number that needs no
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
