/*
 * Builds the SQLite schema behind TVLookDatabase and hands out its DAOs. Room calls
 * createOpenHelper while building the database. The RoomOpenHelper it returns runs createAllTables
 * on a new file and dropAllTables on a destructive migration. It runs onOpen on every open, which
 * stores the connection and starts the invalidation tracker. createAllTables, dropAllTables,
 * createInvalidationTracker and clearAllTables each name the same ten tables, so adding or
 * renaming a table means changing all four. Each DAO getter builds its DAO on the first call and
 * returns that same instance after that.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomMasterTable;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorbetro.tv.yiqikantv.mode.db.dao.MovieDAO;
import com.lorbetro.tv.yiqikantv.mode.db.dao.MovieDAO_Impl;
import com.lorbetro.tv.yiqikantv.mode.db.dao.MovieSearchHistoryDao;
import com.lorbetro.tv.yiqikantv.mode.db.dao.MovieSearchHistoryDao_Impl;

import java.util.HashMap;

/**
 * Hand-written counterpart of the class Room generates for TVLookDatabase: creates the tables of the
 * entities its DAOs use and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TVLookDatabase_Impl extends TVLookDatabase {
  // Each DAO field starts null and is set once by its getter; volatile lets the getter's unlocked
  // first read see a fully built DAO.
  private volatile CollectionDAO _collectionDAO;

  private volatile LocalLogErrorCacheDAO _localLogErrorCacheDAO;

  private volatile MovieDAO _movieDAO;

  private volatile MoviePlaybackProgressDAO _moviePlaybackProgressDAO;

  private volatile MovieSearchHistoryDao _movieSearchHistoryDao;

  private volatile PlaybackRecordDAO _playbackRecordDAO;

  private volatile RemoteFileCacheDAO _remoteFileCacheDAO;

  private volatile TVCategoryDAO _tVCategoryDAO;

  private volatile TvChannelDAO _tvChannelDAO;

  private volatile UserDAO _userDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two identical strings passed after the delegate
    // are the identity values that RoomOpenHelper compares, on open, with the one stored in the
    // master table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement a no-op when the table is already there.
        // AUTOINCREMENT ids are never reused, even after their rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Collection` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionId` TEXT, `userId` TEXT, `targetId` TEXT, `name` TEXT, `image` TEXT, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalLogErrorCache` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerId` TEXT, `device` TEXT, `androidVersion` TEXT, `appVersionCode` TEXT, `appVersionName` TEXT, `title` TEXT, `content` TEXT, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movie` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `id_string` TEXT, `movie_id` TEXT, `category` TEXT, `pic` TEXT, `name` TEXT, `class_type` TEXT, `area` TEXT, `year` TEXT, `introduction` TEXT, `director` TEXT, `actress` TEXT, `score` TEXT, `share_content` TEXT, `actors` TEXT, `collection_id` TEXT, `resources_string` TEXT, `play_ad_string` TEXT, `is_have_cached` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MoviePlaybackProgress` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `id_string` TEXT, `movie_id` TEXT, `resource_type_name` TEXT, `resource_child_name` TEXT, `progress` INTEGER NOT NULL, `current_position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `watched_duration` INTEGER NOT NULL, `movie_start_position` INTEGER NOT NULL, `movie_end_position` INTEGER NOT NULL, `play_start_time` INTEGER NOT NULL, `play_end_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MovieSearchHistory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `keyword` TEXT, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlaybackRecord` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `id_string` TEXT, `station_number` TEXT, `movie_id` TEXT, `icon` TEXT, `name` TEXT, `level` INTEGER NOT NULL, `play_time` INTEGER NOT NULL, `playback_type` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteFileCache` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerId` TEXT, `address` TEXT, `localPath` TEXT, `sha256` TEXT, `cosPath` TEXT, `remoteId` TEXT, `name` TEXT, `extension` TEXT, `bucket` TEXT, `size` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TVCategory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idString` TEXT, `categoryId` INTEGER NOT NULL, `name` TEXT, `sort` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TVChannel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `collectionId` TEXT, `name` TEXT, `sort` INTEGER NOT NULL, `icon` TEXT, `level` INTEGER NOT NULL, `stationNumber` INTEGER NOT NULL, `source` TEXT, `shareContent` TEXT, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        // User is the only table keyed by a text userId instead of an AUTOINCREMENT _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userId` TEXT NOT NULL, `token` TEXT, `areaCode` TEXT, `phone` TEXT, `sex` INTEGER NOT NULL, `userKey` TEXT, `cityId` INTEGER NOT NULL, `provinceId` INTEGER NOT NULL, `headRemotePath` TEXT, `nickName` TEXT, `inviteCode` TEXT, `shareLink` TEXT, `shareContent` TEXT, `vipLevel` INTEGER NOT NULL, `superVipLevel` INTEGER NOT NULL, `everydayPlaySurplus` INTEGER NOT NULL, `everydayPlayLimit` INTEGER NOT NULL, `everydayCacheSurplus` INTEGER NOT NULL, `everydayCacheLimit` INTEGER NOT NULL, `inviteCount` INTEGER NOT NULL, `levelName` TEXT, `inviteLevelCount` INTEGER NOT NULL, `level` INTEGER NOT NULL, `points` INTEGER NOT NULL, `isSyncSuccess` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // Room's master table stores the identity string written by the next statement, and later
        // opens check it against the value passed to RoomOpenHelper.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery("d96288c4c61a262755325b5f8862db70"));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for a destructive migration: every table is dropped and RoomOpenHelper then
        // recreates them through createAllTables, so all stored rows are lost.
        _db.execSQL("DROP TABLE IF EXISTS `Collection`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalLogErrorCache`");
        _db.execSQL("DROP TABLE IF EXISTS `movie`");
        _db.execSQL("DROP TABLE IF EXISTS `MoviePlaybackProgress`");
        _db.execSQL("DROP TABLE IF EXISTS `MovieSearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `PlaybackRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `RemoteFileCache`");
        _db.execSQL("DROP TABLE IF EXISTS `TVCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `TVChannel`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        // mCallbacks holds the callbacks added on the database builder and may be null; each
        // callback is told after the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up before the callbacks run,
        // so a callback that queries through Room finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // A valid result lets RoomOpenHelper finish opening the file; no tables or columns are
      // compared here.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Version 1 is the only schema, created above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d96288c4c61a262755325b5f8862db70", "d96288c4c61a262755325b5f8862db70");
    // Built from the name and factory in Room's configuration, so the file opened is the one named
    // on TVLookDatabase's builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: the schema has no FTS shadow tables and no views, so every tracked name
    // is a plain table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    // Only the tables named here can trigger Room's change notifications, and each name must match
    // its CREATE statement exactly, including the lower-case movie.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Collection","LocalLogErrorCache","movie","MoviePlaybackProgress","MovieSearchHistory","PlaybackRecord","RemoteFileCache","TVCategory","TVChannel","User");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread only when main-thread queries are not allowed;
    // TVLookDatabase's builder allows them, so the check passes there as well.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The ten DELETEs run in one transaction, so an error partway through leaves every table as
      // it was. DELETE does not reset AUTOINCREMENT counters, so ids after a clear keep counting
      // up from the old highest.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Collection`");
      _db.execSQL("DELETE FROM `LocalLogErrorCache`");
      _db.execSQL("DELETE FROM `movie`");
      _db.execSQL("DELETE FROM `MoviePlaybackProgress`");
      _db.execSQL("DELETE FROM `MovieSearchHistory`");
      _db.execSQL("DELETE FROM `PlaybackRecord`");
      _db.execSQL("DELETE FROM `RemoteFileCache`");
      _db.execSQL("DELETE FROM `TVCategory`");
      _db.execSQL("DELETE FROM `TVChannel`");
      _db.execSQL("DELETE FROM `User`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after the transaction ends. A full WAL checkpoint writes the deletions into the
      // main file. VACUUM, which SQLite refuses inside a transaction, runs only when no outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CollectionDAO getCollectionDAO() {
    // Double-checked creation: the unlocked read serves the common case, and the second null check
    // under the lock stops two threads from each building a DAO.
    if (_collectionDAO != null) {
      return _collectionDAO;
    } else {
      synchronized(this) {
        if(_collectionDAO == null) {
          // The DAO keeps a reference to this database, so its statements run on the connection
          // this instance opens.
          _collectionDAO = new CollectionDAO_Impl(this);
        }
        return _collectionDAO;
      }
    }
  }

  @Override
  public LocalLogErrorCacheDAO getLocalLogErrorCacheDAO() {
    if (_localLogErrorCacheDAO != null) {
      return _localLogErrorCacheDAO;
    } else {
      synchronized(this) {
        if(_localLogErrorCacheDAO == null) {
          _localLogErrorCacheDAO = new LocalLogErrorCacheDAO_Impl(this);
        }
        return _localLogErrorCacheDAO;
      }
    }
  }

  @Override
  public MovieDAO getMovieDAO() {
    if (_movieDAO != null) {
      return _movieDAO;
    } else {
      synchronized(this) {
        if(_movieDAO == null) {
          _movieDAO = new MovieDAO_Impl(this);
        }
        return _movieDAO;
      }
    }
  }

  @Override
  public MoviePlaybackProgressDAO getMoviePlaybackProgressDAO() {
    if (_moviePlaybackProgressDAO != null) {
      return _moviePlaybackProgressDAO;
    } else {
      synchronized(this) {
        if(_moviePlaybackProgressDAO == null) {
          _moviePlaybackProgressDAO = new MoviePlaybackProgressDAO_Impl(this);
        }
        return _moviePlaybackProgressDAO;
      }
    }
  }

  @Override
  public MovieSearchHistoryDao getMovieSearchHistoryDao() {
    if (_movieSearchHistoryDao != null) {
      return _movieSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_movieSearchHistoryDao == null) {
          _movieSearchHistoryDao = new MovieSearchHistoryDao_Impl(this);
        }
        return _movieSearchHistoryDao;
      }
    }
  }

  @Override
  public PlaybackRecordDAO getPlaybackRecordDAO() {
    if (_playbackRecordDAO != null) {
      return _playbackRecordDAO;
    } else {
      synchronized(this) {
        if(_playbackRecordDAO == null) {
          _playbackRecordDAO = new PlaybackRecordDAO_Impl(this);
        }
        return _playbackRecordDAO;
      }
    }
  }

  @Override
  public RemoteFileCacheDAO getRemoteFileCacheDAO() {
    if (_remoteFileCacheDAO != null) {
      return _remoteFileCacheDAO;
    } else {
      synchronized(this) {
        if(_remoteFileCacheDAO == null) {
          _remoteFileCacheDAO = new RemoteFileCacheDAO_Impl(this);
        }
        return _remoteFileCacheDAO;
      }
    }
  }

  @Override
  public TVCategoryDAO getTVCategoryDAO() {
    if (_tVCategoryDAO != null) {
      return _tVCategoryDAO;
    } else {
      synchronized(this) {
        if(_tVCategoryDAO == null) {
          // TVCategoryDAO_Impl builds its three statement adapters in its constructor, so that
          // work is done once here and reused by every later call.
          _tVCategoryDAO = new TVCategoryDAO_Impl(this);
        }
        return _tVCategoryDAO;
      }
    }
  }

  @Override
  public TvChannelDAO getTvChannelDAO() {
    if (_tvChannelDAO != null) {
      return _tvChannelDAO;
    } else {
      synchronized(this) {
        if(_tvChannelDAO == null) {
          // TvChannelDAO_Impl's adapters are likewise built once here and shared by every later
          // write.
          _tvChannelDAO = new TvChannelDAO_Impl(this);
        }
        return _tvChannelDAO;
      }
    }
  }

  @Override
  public UserDAO getUserDAO() {
    if (_userDAO != null) {
      return _userDAO;
    } else {
      synchronized(this) {
        if(_userDAO == null) {
          _userDAO = new UserDAO_Impl(this);
        }
        return _userDAO;
      }
    }
  }
}
