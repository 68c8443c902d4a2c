/*
 * Stores and reads Movie objects in the movie table through Room. The constructor builds three
 * statement adapters on the shared RoomDatabase: insert-or-replace, delete by _id, and update by
 * _id. insertMovie, deleteMovie and updateMovie each run one adapter inside their own transaction.
 * The three load methods acquire a pooled query, bind its arguments, copy each cursor row into a
 * new Movie, and then close the cursor and release the query. Bind positions and column names must
 * stay in step with the SQL strings, because nothing checks them at compile time.
 */
package com.lorbetro.tv.yiqikantv.mode.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.lorbetro.tv.yiqikantv.mode.db.Movie;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every operation goes through __db: writes use the adapters built in the constructor, and reads
 * build their query inline.
 */
public final class MovieDAO_Impl implements MovieDAO {
  /**
   * Supplies the connection and transactions for every method here and for all three adapters,
   * which were built on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and kept, so the INSERT text from createQuery is reused for every insertMovie call
   * rather than rebuilt each time.
   */
  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  /**
   * Deletes by primary key only; the other fields of the Movie passed in play no part in which row
   * is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Movie> __deletionAdapterOfMovie;

  /**
   * Rewrites every column of the row whose _id matches the Movie's _id.
   */
  private final EntityDeletionOrUpdateAdapter<Movie> __updateAdapterOfMovie;

  /**
   * The adapters are bound to the database passed here, so this instance must only be used with
   * that database.
   */
  public MovieDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound _id of 0 into NULL, so a Movie still holding 0 does not write
        // the literal 0 as its key. Any other _id is written as given. OR REPLACE means a new row
        // that clashes on a unique constraint, such as an existing _id, replaces the old row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `movie` (`_id`,`user_id`,`id_string`,`movie_id`,`category`,`pic`,`name`,`class_type`,`area`,`year`,`introduction`,`director`,`actress`,`score`,`share_content`,`actors`,`collection_id`,`resources_string`,`play_ad_string`,`is_have_cached`,`update_time`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // K binds a long, f0 binds null, u binds a string
      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        // Position 1 feeds nullif: an _id of 0 becomes NULL and an _id of 42 stays 42.
        stmt.bindLong(1, value.get_id());
        // Each nullable string field follows the same pattern: null goes through bindNull and is
        // never passed to bindString. Positions 2 to 19 follow the column order in the INSERT
        // text.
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
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getPic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPic());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getClassType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClassType());
        }
        if (value.getArea() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getArea());
        }
        if (value.getYear() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getYear());
        }
        if (value.getIntroduction() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIntroduction());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDirector());
        }
        if (value.getActress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getActress());
        }
        if (value.getScore() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getScore());
        }
        if (value.getShareContent() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShareContent());
        }
        if (value.getActors() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getActors());
        }
        if (value.getCollectionId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCollectionId());
        }
        if (value.getResourcesString() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getResourcesString());
        }
        if (value.getPlayAdString() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPlayAdString());
        }
        // The last three columns are bound with bindLong and no null check, so they always receive
        // a number.
        stmt.bindLong(20, value.getIsHaveCached());
        stmt.bindLong(21, value.getUpdateTime());
        stmt.bindLong(22, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // One placeholder means one bound value: the Movie's _id.
        return "DELETE FROM `movie` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        // Only the key is read. A Movie whose other fields are stale or empty still deletes the
        // right row, as long as its _id is right.
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw out of the update. That exception skips
        // setTransactionSuccessful in updateMovie, so the transaction is rolled back. The WHERE
        // placeholder is the 23rd argument, after the 22 SET values.
        return "UPDATE OR ABORT `movie` SET `_id` = ?,`user_id` = ?,`id_string` = ?,`movie_id` = ?,`category` = ?,`pic` = ?,`name` = ?,`class_type` = ?,`area` = ?,`year` = ?,`introduction` = ?,`director` = ?,`actress` = ?,`score` = ?,`share_content` = ?,`actors` = ?,`collection_id` = ?,`resources_string` = ?,`play_ad_string` = ?,`is_have_cached` = ?,`update_time` = ?,`create_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        // Positions 1 to 22 use the same order and null handling as the insert binder, so each SET
        // column gets the matching field.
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
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getPic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPic());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getClassType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClassType());
        }
        if (value.getArea() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getArea());
        }
        if (value.getYear() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getYear());
        }
        if (value.getIntroduction() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIntroduction());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDirector());
        }
        if (value.getActress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getActress());
        }
        if (value.getScore() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getScore());
        }
        if (value.getShareContent() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShareContent());
        }
        if (value.getActors() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getActors());
        }
        if (value.getCollectionId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCollectionId());
        }
        if (value.getResourcesString() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getResourcesString());
        }
        if (value.getPlayAdString() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPlayAdString());
        }
        stmt.bindLong(20, value.getIsHaveCached());
        stmt.bindLong(21, value.getUpdateTime());
        stmt.bindLong(22, value.getCreateTime());
        // Both the new _id and the WHERE key come from get_id(), so the row's key never changes.
        // If no row has that _id, nothing is updated and no error is raised.
        stmt.bindLong(23, value.get_id());
      }
    };
  }

  @Override
  public void insertMovie(Movie movie) {
    // Room checks here that the blocking call is not made inside one of its suspending
    // transactions, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful is reached. If insert throws,
    // endTransaction in the finally block rolls back and the exception goes on to the caller.
    __db.beginTransaction();
    try {
      // Uses the INSERT OR REPLACE statement, so writing a Movie with an _id already in the table
      // overwrites that row.
      __insertionAdapterOfMovie.insert(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The count of deleted rows returned by handle is discarded, so deleting a Movie that is not
   * stored completes silently.
   */
  @Override
  public void deleteMovie(Movie movie) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Movie's _id into the DELETE statement and runs it.
      __deletionAdapterOfMovie.handle(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Follows the same transaction pattern as insertMovie. A Movie that was never stored changes
   * nothing, because the WHERE clause matches no row.
   */
  @Override
  public void updateMovie(Movie movie) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMovie.handle(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every stored movie, for all users. There is no ORDER BY, so callers must not rely on
   * the row order. An empty table gives an empty list, not null.
   */
  @Override
  public List<Movie> loadMovies() {
    // Each column is aliased to its own name, so the getColumnIndexOrThrow lookups below find them
    // by those exact names.
    final String _sql = "SELECT `movie`.`_id` AS `_id`, `movie`.`user_id` AS `user_id`, `movie`.`id_string` AS `id_string`, `movie`.`movie_id` AS `movie_id`, `movie`.`category` AS `category`, `movie`.`pic` AS `pic`, `movie`.`name` AS `name`, `movie`.`class_type` AS `class_type`, `movie`.`area` AS `area`, `movie`.`year` AS `year`, `movie`.`introduction` AS `introduction`, `movie`.`director` AS `director`, `movie`.`actress` AS `actress`, `movie`.`score` AS `score`, `movie`.`share_content` AS `share_content`, `movie`.`actors` AS `actors`, `movie`.`collection_id` AS `collection_id`, `movie`.`resources_string` AS `resources_string`, `movie`.`play_ad_string` AS `play_ad_string`, `movie`.`is_have_cached` AS `is_have_cached`, `movie`.`update_time` AS `update_time`, `movie`.`create_time` AS `create_time` FROM movie";
    // The argument count is 0 because the query has no placeholders. The statement comes from a
    // shared pool and is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the query, CursorUtil.getColumnIndexOrThrow looks up a column index by name
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indices are resolved once, before the loop. A missing column throws here,
      // before any row is read, instead of partway through the results.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfClassType = CursorUtil.getColumnIndexOrThrow(_cursor, "class_type");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfActress = CursorUtil.getColumnIndexOrThrow(_cursor, "actress");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfShareContent = CursorUtil.getColumnIndexOrThrow(_cursor, "share_content");
      final int _cursorIndexOfActors = CursorUtil.getColumnIndexOrThrow(_cursor, "actors");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
      final int _cursorIndexOfResourcesString = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_string");
      final int _cursorIndexOfPlayAdString = CursorUtil.getColumnIndexOrThrow(_cursor, "play_ad_string");
      final int _cursorIndexOfIsHaveCached = CursorUtil.getColumnIndexOrThrow(_cursor, "is_have_cached");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // The list is sized from the cursor's row count, so it never needs to grow while the loop
      // adds rows.
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      // moveToNext returns false at the end, and on the first call for an empty result, so the
      // loop visits each row exactly once.
      while(_cursor.moveToNext()) {
        final Movie _item;
        // Each row gets a fresh Movie that is filled through its setters, so returned objects
        // share no state with one another.
        _item = new Movie();
        final long _tmp;
        // _id is read with getLong and no null check, so the row key is always taken as a number.
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpUserId;
        // An SQL NULL is kept as a Java null here, the reverse of the insert and update binders.
        // Every string column below repeats this check.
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
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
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
        final String _tmpClassType;
        if (_cursor.isNull(_cursorIndexOfClassType)) {
          _tmpClassType = null;
        } else {
          _tmpClassType = _cursor.getString(_cursorIndexOfClassType);
        }
        _item.setClassType(_tmpClassType);
        final String _tmpArea;
        if (_cursor.isNull(_cursorIndexOfArea)) {
          _tmpArea = null;
        } else {
          _tmpArea = _cursor.getString(_cursorIndexOfArea);
        }
        _item.setArea(_tmpArea);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setYear(_tmpYear);
        final String _tmpIntroduction;
        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
          _tmpIntroduction = null;
        } else {
          _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
        }
        _item.setIntroduction(_tmpIntroduction);
        final String _tmpDirector;
        if (_cursor.isNull(_cursorIndexOfDirector)) {
          _tmpDirector = null;
        } else {
          _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
        }
        _item.setDirector(_tmpDirector);
        final String _tmpActress;
        if (_cursor.isNull(_cursorIndexOfActress)) {
          _tmpActress = null;
        } else {
          _tmpActress = _cursor.getString(_cursorIndexOfActress);
        }
        _item.setActress(_tmpActress);
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final String _tmpShareContent;
        if (_cursor.isNull(_cursorIndexOfShareContent)) {
          _tmpShareContent = null;
        } else {
          _tmpShareContent = _cursor.getString(_cursorIndexOfShareContent);
        }
        _item.setShareContent(_tmpShareContent);
        final String _tmpActors;
        if (_cursor.isNull(_cursorIndexOfActors)) {
          _tmpActors = null;
        } else {
          _tmpActors = _cursor.getString(_cursorIndexOfActors);
        }
        _item.setActors(_tmpActors);
        final String _tmpCollectionId;
        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
          _tmpCollectionId = null;
        } else {
          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
        }
        _item.setCollectionId(_tmpCollectionId);
        final String _tmpResourcesString;
        if (_cursor.isNull(_cursorIndexOfResourcesString)) {
          _tmpResourcesString = null;
        } else {
          _tmpResourcesString = _cursor.getString(_cursorIndexOfResourcesString);
        }
        _item.setResourcesString(_tmpResourcesString);
        final String _tmpPlayAdString;
        if (_cursor.isNull(_cursorIndexOfPlayAdString)) {
          _tmpPlayAdString = null;
        } else {
          _tmpPlayAdString = _cursor.getString(_cursorIndexOfPlayAdString);
        }
        _item.setPlayAdString(_tmpPlayAdString);
        // is_have_cached is read as an int and the two times as longs, all without an isNull
        // check, to match the non-null way they are bound on write.
        final int _tmpIsHaveCached;
        _tmpIsHaveCached = _cursor.getInt(_cursorIndexOfIsHaveCached);
        _item.setIsHaveCached(_tmpIsHaveCached);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        // Rows are added in the order the cursor returns them.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block runs on success and on any exception thrown during mapping, so the
      // cursor is always closed and the pooled statement always returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Movie> loadMoviesByUserIdAndIsHaveCached(String userId, int isHaveCached) {
    // SELECT * leaves the column order to the table definition, which is why every column index
    // below is looked up by name.
    final String _sql = "SELECT * FROM movie WHERE user_id = ? and is_have_cached = ? order by update_time desc";
    // The argument count is 2, one for each placeholder. The indices used below start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId is bound as NULL rather than passed to bindString.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // The int flag is widened to a long for binding. For example, 1 binds as 1L and matches rows
    // whose is_have_cached is 1.
    _statement.bindLong(_argIndex, isHaveCached);
    __db.assertNotSuspendingTransaction();
    // The binding above is done before this call, because the query runs as soon as the cursor is
    // opened.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are the same name-based lookups as in loadMovies, so a renamed column fails here
      // first.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfClassType = CursorUtil.getColumnIndexOrThrow(_cursor, "class_type");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfActress = CursorUtil.getColumnIndexOrThrow(_cursor, "actress");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfShareContent = CursorUtil.getColumnIndexOrThrow(_cursor, "share_content");
      final int _cursorIndexOfActors = CursorUtil.getColumnIndexOrThrow(_cursor, "actors");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
      final int _cursorIndexOfResourcesString = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_string");
      final int _cursorIndexOfPlayAdString = CursorUtil.getColumnIndexOrThrow(_cursor, "play_ad_string");
      final int _cursorIndexOfIsHaveCached = CursorUtil.getColumnIndexOrThrow(_cursor, "is_have_cached");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // For example, if the user has 3 rows with the given flag, the list starts at capacity 3 and
      // holds those movies newest first.
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Movie _item;
        // Rows are mapped the same way as in loadMovies, so any change to Movie's columns must be
        // made in all three loaders.
        _item = new Movie();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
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
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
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
        final String _tmpClassType;
        if (_cursor.isNull(_cursorIndexOfClassType)) {
          _tmpClassType = null;
        } else {
          _tmpClassType = _cursor.getString(_cursorIndexOfClassType);
        }
        _item.setClassType(_tmpClassType);
        final String _tmpArea;
        if (_cursor.isNull(_cursorIndexOfArea)) {
          _tmpArea = null;
        } else {
          _tmpArea = _cursor.getString(_cursorIndexOfArea);
        }
        _item.setArea(_tmpArea);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setYear(_tmpYear);
        final String _tmpIntroduction;
        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
          _tmpIntroduction = null;
        } else {
          _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
        }
        _item.setIntroduction(_tmpIntroduction);
        final String _tmpDirector;
        if (_cursor.isNull(_cursorIndexOfDirector)) {
          _tmpDirector = null;
        } else {
          _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
        }
        _item.setDirector(_tmpDirector);
        final String _tmpActress;
        if (_cursor.isNull(_cursorIndexOfActress)) {
          _tmpActress = null;
        } else {
          _tmpActress = _cursor.getString(_cursorIndexOfActress);
        }
        _item.setActress(_tmpActress);
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final String _tmpShareContent;
        if (_cursor.isNull(_cursorIndexOfShareContent)) {
          _tmpShareContent = null;
        } else {
          _tmpShareContent = _cursor.getString(_cursorIndexOfShareContent);
        }
        _item.setShareContent(_tmpShareContent);
        final String _tmpActors;
        if (_cursor.isNull(_cursorIndexOfActors)) {
          _tmpActors = null;
        } else {
          _tmpActors = _cursor.getString(_cursorIndexOfActors);
        }
        _item.setActors(_tmpActors);
        final String _tmpCollectionId;
        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
          _tmpCollectionId = null;
        } else {
          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
        }
        _item.setCollectionId(_tmpCollectionId);
        final String _tmpResourcesString;
        if (_cursor.isNull(_cursorIndexOfResourcesString)) {
          _tmpResourcesString = null;
        } else {
          _tmpResourcesString = _cursor.getString(_cursorIndexOfResourcesString);
        }
        _item.setResourcesString(_tmpResourcesString);
        final String _tmpPlayAdString;
        if (_cursor.isNull(_cursorIndexOfPlayAdString)) {
          _tmpPlayAdString = null;
        } else {
          _tmpPlayAdString = _cursor.getString(_cursorIndexOfPlayAdString);
        }
        _item.setPlayAdString(_tmpPlayAdString);
        // As in loadMovies, these numeric columns are read with no null check.
        final int _tmpIsHaveCached;
        _tmpIsHaveCached = _cursor.getInt(_cursorIndexOfIsHaveCached);
        _item.setIsHaveCached(_tmpIsHaveCached);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      // Returns an empty list, never null, when no row matches.
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even if
      // mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Movie> loadMoviesByUserIdAndMovieId(String userId, String movieId) {
    final String _sql = "SELECT * FROM movie WHERE user_id = ? and movie_id = ?";
    // The two placeholders mean the query is acquired with an argument count of 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // userId goes to position 1 and movieId to position 2, matching the order of the placeholders
    // in the WHERE clause.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // movieId is a String, so it is bound as text and compared with movie_id as text.
    if (movieId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movieId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs with both arguments already bound. Like the other loaders, it does not open a
    // transaction of its own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name in this result set as well.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfClassType = CursorUtil.getColumnIndexOrThrow(_cursor, "class_type");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfActress = CursorUtil.getColumnIndexOrThrow(_cursor, "actress");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfShareContent = CursorUtil.getColumnIndexOrThrow(_cursor, "share_content");
      final int _cursorIndexOfActors = CursorUtil.getColumnIndexOrThrow(_cursor, "actors");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
      final int _cursorIndexOfResourcesString = CursorUtil.getColumnIndexOrThrow(_cursor, "resources_string");
      final int _cursorIndexOfPlayAdString = CursorUtil.getColumnIndexOrThrow(_cursor, "play_ad_string");
      final int _cursorIndexOfIsHaveCached = CursorUtil.getColumnIndexOrThrow(_cursor, "is_have_cached");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // For example, if two stored rows match, both are returned with capacity 2. Callers that
      // want one movie must pick one themselves.
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Movie _item;
        // Each matching row becomes its own new Movie.
        _item = new Movie();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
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
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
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
        final String _tmpClassType;
        if (_cursor.isNull(_cursorIndexOfClassType)) {
          _tmpClassType = null;
        } else {
          _tmpClassType = _cursor.getString(_cursorIndexOfClassType);
        }
        _item.setClassType(_tmpClassType);
        final String _tmpArea;
        if (_cursor.isNull(_cursorIndexOfArea)) {
          _tmpArea = null;
        } else {
          _tmpArea = _cursor.getString(_cursorIndexOfArea);
        }
        _item.setArea(_tmpArea);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setYear(_tmpYear);
        final String _tmpIntroduction;
        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
          _tmpIntroduction = null;
        } else {
          _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
        }
        _item.setIntroduction(_tmpIntroduction);
        final String _tmpDirector;
        if (_cursor.isNull(_cursorIndexOfDirector)) {
          _tmpDirector = null;
        } else {
          _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
        }
        _item.setDirector(_tmpDirector);
        final String _tmpActress;
        if (_cursor.isNull(_cursorIndexOfActress)) {
          _tmpActress = null;
        } else {
          _tmpActress = _cursor.getString(_cursorIndexOfActress);
        }
        _item.setActress(_tmpActress);
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        _item.setScore(_tmpScore);
        final String _tmpShareContent;
        if (_cursor.isNull(_cursorIndexOfShareContent)) {
          _tmpShareContent = null;
        } else {
          _tmpShareContent = _cursor.getString(_cursorIndexOfShareContent);
        }
        _item.setShareContent(_tmpShareContent);
        final String _tmpActors;
        if (_cursor.isNull(_cursorIndexOfActors)) {
          _tmpActors = null;
        } else {
          _tmpActors = _cursor.getString(_cursorIndexOfActors);
        }
        _item.setActors(_tmpActors);
        final String _tmpCollectionId;
        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
          _tmpCollectionId = null;
        } else {
          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
        }
        _item.setCollectionId(_tmpCollectionId);
        final String _tmpResourcesString;
        if (_cursor.isNull(_cursorIndexOfResourcesString)) {
          _tmpResourcesString = null;
        } else {
          _tmpResourcesString = _cursor.getString(_cursorIndexOfResourcesString);
        }
        _item.setResourcesString(_tmpResourcesString);
        final String _tmpPlayAdString;
        if (_cursor.isNull(_cursorIndexOfPlayAdString)) {
          _tmpPlayAdString = null;
        } else {
          _tmpPlayAdString = _cursor.getString(_cursorIndexOfPlayAdString);
        }
        _item.setPlayAdString(_tmpPlayAdString);
        final int _tmpIsHaveCached;
        _tmpIsHaveCached = _cursor.getInt(_cursorIndexOfIsHaveCached);
        _item.setIsHaveCached(_tmpIsHaveCached);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      // An empty list means no row matched the user id and movie id pair.
      return _result;
    } finally {
      // The cursor and the pooled statement are released here in every case, as in the other two
      // loaders.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a String, int or long, so no type
   * converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
