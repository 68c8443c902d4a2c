/*
 * Implements RemoteFileCacheDAO on a Room database with three adapters built once in the
 * constructor: an insert-or-replace, an update and a delete keyed on _id. Each write method runs
 * its whole batch in one transaction, so an exception on any entity rolls back the rest. The
 * lookup binds owner and address to a pooled query and maps the first matching row back into a
 * RemoteFileCache by column name. It closes the cursor and returns the query to the pool in all
 * cases. Bind positions in each adapter must follow the column order of its SQL text.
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
public final class RemoteFileCacheDAO_Impl implements RemoteFileCacheDAO {
  /**
   * Every adapter and method uses this database for its statements and transactions.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter compiles its SQL from createQuery and binds one entity per execution. Adding a
   * column means editing the SQL and the bind positions together.
   */
  private final EntityInsertionAdapter<RemoteFileCache> __insertionAdapterOfRemoteFileCache;

  private final EntityDeletionOrUpdateAdapter<RemoteFileCache> __deletionAdapterOfRemoteFileCache;

  private final EntityDeletionOrUpdateAdapter<RemoteFileCache> __updateAdapterOfRemoteFileCache;

  public RemoteFileCacheDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteFileCache = new EntityInsertionAdapter<RemoteFileCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an _id of 0, the value of a fresh object, as NULL so SQLite picks a
        // new key. A non-zero _id is written as given, and OR REPLACE then deletes any row it
        // clashes with on a unique constraint. For example, inserting an object with _id 7 when
        // row 7 exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `RemoteFileCache` (`_id`,`ownerId`,`address`,`localPath`,`sha256`,`cosPath`,`remoteId`,`name`,`extension`,`bucket`,`size`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RemoteFileCache value) {
        // Position 1 gets the raw _id, including 0; the nullif in the SQL handles the zero case.
        statement.bindLong(1, value.get_id());
        // Each nullable text field is sent as SQL NULL when null and as text otherwise. Positions
        // 2 to 10 follow the column list in the SQL.
        if (value.getOwnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getOwnerId());
        }
        if (value.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAddress());
        }
        if (value.getLocalPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLocalPath());
        }
        if (value.getSha256() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSha256());
        }
        if (value.getCosPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCosPath());
        }
        if (value.getRemoteId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getRemoteId());
        }
        if (value.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getName());
        }
        if (value.getExtension() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getExtension());
        }
        if (value.getBucket() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getBucket());
        }
        // The three long fields are bound as they are, so a size of 0 or an unset time is stored
        // as 0, not NULL.
        statement.bindLong(11, value.getSize());
        statement.bindLong(12, value.getUpdateTime());
        statement.bindLong(13, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfRemoteFileCache = new EntityDeletionOrUpdateAdapter<RemoteFileCache>(__db) {
      @Override
      public String createQuery() {
        // Matches only on _id, so an entity whose _id is 0 or not in the table deletes nothing and
        // adds 0 to the count.
        return "DELETE FROM `RemoteFileCache` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RemoteFileCache value) {
        statement.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfRemoteFileCache = new EntityDeletionOrUpdateAdapter<RemoteFileCache>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose _id matches, _id included. An entity with no
        // matching row changes nothing. OR REPLACE removes any other row that the new values clash
        // with on a unique constraint.
        return "UPDATE OR REPLACE `RemoteFileCache` SET `_id` = ?,`ownerId` = ?,`address` = ?,`localPath` = ?,`sha256` = ?,`cosPath` = ?,`remoteId` = ?,`name` = ?,`extension` = ?,`bucket` = ?,`size` = ?,`updateTime` = ?,`createTime` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RemoteFileCache value) {
        statement.bindLong(1, value.get_id());
        if (value.getOwnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getOwnerId());
        }
        if (value.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAddress());
        }
        if (value.getLocalPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLocalPath());
        }
        if (value.getSha256() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSha256());
        }
        if (value.getCosPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCosPath());
        }
        if (value.getRemoteId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getRemoteId());
        }
        if (value.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getName());
        }
        if (value.getExtension() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getExtension());
        }
        if (value.getBucket() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getBucket());
        }
        statement.bindLong(11, value.getSize());
        statement.bindLong(12, value.getUpdateTime());
        statement.bindLong(13, value.getCreateTime());
        // Position 14 is the WHERE key and reuses the _id from position 1, so the row keeps its
        // key.
        statement.bindLong(14, value.get_id());
      }
    };
  }

  @Override
  public List<Long> insert(RemoteFileCache... entities) {
    // Room guard that rejects this blocking call while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in argument order; an empty argument array yields an empty
      // list.
      List<Long> _result = __insertionAdapterOfRemoteFileCache.insertAndReturnIdsList(entities);
      // Reached only after every entity was written. If an insert throws, endTransaction in
      // finally rolls the whole batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RemoteFileCache... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handleMultiple is discarded, so callers cannot tell whether
      // any row matched.
      __updateAdapterOfRemoteFileCache.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(RemoteFileCache... entities) {
    // Sum of rows removed across all entities; for example, deleting three objects where one has
    // no stored row returns 2.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfRemoteFileCache.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RemoteFileCache queryRemoteFileCache(String ownerId, String address) {
    // Plain = comparisons: a null ownerId or address binds NULL, which never equals anything in
    // SQL, so the method returns null. There is no ORDER BY, so if several rows share the pair,
    // which one comes first is not defined.
    final String _sql = "SELECT * FROM RemoteFileCache WHERE ownerId = ? And address = ?";
    // Takes a statement with two argument slots from Room's shared pool; it must be released in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (ownerId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, ownerId);
    }
    if (address == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, address);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread, with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
      final int _cursorIndexOfCosPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cosPath");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final RemoteFileCache _result;
      // Only the first row is mapped; an empty result gives null rather than an empty object.
      if (_cursor.moveToFirst()) {
        // The constructor stamps fresh times, but the setters below replace them with the stored
        // values.
        _result = new RemoteFileCache();
        final long _tmp_id;
        // Integer columns go straight through getLong with no null check, unlike the text columns
        // that follow.
        _tmp_id = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmp_id);
        final String _tmpOwnerId;
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _tmpOwnerId = null;
        } else {
          _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _result.setLocalPath(_tmpLocalPath);
        final String _tmpSha256;
        if (_cursor.isNull(_cursorIndexOfSha256)) {
          _tmpSha256 = null;
        } else {
          _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
        }
        _result.setSha256(_tmpSha256);
        final String _tmpCosPath;
        if (_cursor.isNull(_cursorIndexOfCosPath)) {
          _tmpCosPath = null;
        } else {
          _tmpCosPath = _cursor.getString(_cursorIndexOfCosPath);
        }
        _result.setCosPath(_tmpCosPath);
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        _result.setRemoteId(_tmpRemoteId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        _result.setExtension(_tmpExtension);
        final String _tmpBucket;
        if (_cursor.isNull(_cursorIndexOfBucket)) {
          _tmpBucket = null;
        } else {
          _tmpBucket = _cursor.getString(_cursorIndexOfBucket);
        }
        _result.setBucket(_tmpBucket);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled statement even when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Needs no type converters, since every field maps to a plain text or integer column.
    return Collections.emptyList();
  }
}
