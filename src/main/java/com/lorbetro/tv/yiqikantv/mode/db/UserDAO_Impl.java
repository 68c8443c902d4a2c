/*
 * Stores and loads User rows through a RoomDatabase supplied by the caller. The constructor builds
 * two reusable statements once: an insertion adapter whose INSERT OR REPLACE binds all 25 columns
 * in a fixed order, and a shared UPDATE for the nickname. A read builds a fresh query on each call
 * and maps the first row field by field. Each of the three DAO methods first asserts that it is
 * not inside a suspending transaction before it touches the database.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written the way Room generates it: every value is bound as a parameter and each write runs in
 * its own transaction.
 */
@SuppressWarnings("unchecked")
public final class UserDAO_Impl implements UserDAO {
  /**
   * The adapter and the shared statement built in the constructor both use this database, so they
   * run on the same connection and the same transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * updateNickName acquires and releases this statement. Every acquire must be matched by a
   * release so that the next call can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNickName;

  public UserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // bind fills the 25 placeholders by index in exactly this column order, so adding or
        // moving a column means changing this list and every index in bind. OR REPLACE makes a
        // save with an existing userId overwrite that row instead of failing on the key.
        return "INSERT OR REPLACE INTO `User` (`userId`,`token`,`areaCode`,`phone`,`sex`,`userKey`,`cityId`,`provinceId`,`headRemotePath`,`nickName`,`inviteCode`,`shareLink`,`shareContent`,`vipLevel`,`superVipLevel`,`everydayPlaySurplus`,`everydayPlayLimit`,`everydayCacheSurplus`,`everydayCacheLimit`,`inviteCount`,`levelName`,`inviteLevelCount`,`level`,`points`,`isSyncSuccess`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // A missing string is bound as NULL because bindString rejects null. Ints have no null
        // case and are bound directly, so an int that was never set stores 0.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        if (value.getAreaCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAreaCode());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        // sex goes to index 5 because it is the fifth column in createQuery. bindLong widens the
        // int to a long without any loss.
        stmt.bindLong(5, value.getSex());
        if (value.getUserKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserKey());
        }
        stmt.bindLong(7, value.getCityId());
        stmt.bindLong(8, value.getProvinceId());
        if (value.getHeadRemotePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHeadRemotePath());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNickName());
        }
        if (value.getInviteCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInviteCode());
        }
        if (value.getShareLink() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShareLink());
        }
        if (value.getShareContent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShareContent());
        }
        stmt.bindLong(14, value.getVipLevel());
        stmt.bindLong(15, value.getSuperVipLevel());
        stmt.bindLong(16, value.getEverydayPlaySurplus());
        stmt.bindLong(17, value.getEverydayPlayLimit());
        stmt.bindLong(18, value.getEverydayCacheSurplus());
        stmt.bindLong(19, value.getEverydayCacheLimit());
        stmt.bindLong(20, value.getInviteCount());
        if (value.getLevelName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLevelName());
        }
        stmt.bindLong(22, value.getInviteLevelCount());
        stmt.bindLong(23, value.getLevel());
        stmt.bindLong(24, value.getPoints());
        stmt.bindLong(25, value.getIsSyncSuccess());
      }
    };
    this.__preparedStmtOfUpdateNickName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only nickName changes and every other column of the row keeps its value. If no row has
        // the userId, nothing is written.
        return "UPDATE User SET nickName = ? WHERE userId = ?";
      }
    };
  }

  @Override
  public User getUserByUserId(String userId) {
    // LIMIT 1 together with moveToFirst returns at most one User.
    final String _sql = "SELECT * FROM User WHERE userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null userId is bound as NULL. In SQL, "= NULL" is never true, so the query matches no row
    // and the method returns null.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws here, before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
      final int _cursorIndexOfHeadRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "headRemotePath");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
      final int _cursorIndexOfShareContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shareContent");
      final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
      final int _cursorIndexOfSuperVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "superVipLevel");
      final int _cursorIndexOfEverydayPlaySurplus = CursorUtil.getColumnIndexOrThrow(_cursor, "everydayPlaySurplus");
      final int _cursorIndexOfEverydayPlayLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "everydayPlayLimit");
      final int _cursorIndexOfEverydayCacheSurplus = CursorUtil.getColumnIndexOrThrow(_cursor, "everydayCacheSurplus");
      final int _cursorIndexOfEverydayCacheLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "everydayCacheLimit");
      final int _cursorIndexOfInviteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCount");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
      final int _cursorIndexOfInviteLevelCount = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteLevelCount");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfIsSyncSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncSuccess");
      final User _result;
      // When no row matches, _result stays null, and that null is how a caller learns the user is
      // not stored.
      if (_cursor.moveToFirst()) {
        _result = new User();
        // String columns are checked with isNull so that a stored NULL comes back as null. Int
        // columns skip this check and are read with getInt directly.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.setUserId(null);
        } else {
          _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _result.setToken(null);
        } else {
          _result.setToken(_cursor.getString(_cursorIndexOfToken));
        }
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _result.setAreaCode(null);
        } else {
          _result.setAreaCode(_cursor.getString(_cursorIndexOfAreaCode));
        }
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _result.setPhone(null);
        } else {
          _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        }
        _result.setSex(_cursor.getInt(_cursorIndexOfSex));
        if (_cursor.isNull(_cursorIndexOfUserKey)) {
          _result.setUserKey(null);
        } else {
          _result.setUserKey(_cursor.getString(_cursorIndexOfUserKey));
        }
        _result.setCityId(_cursor.getInt(_cursorIndexOfCityId));
        _result.setProvinceId(_cursor.getInt(_cursorIndexOfProvinceId));
        if (_cursor.isNull(_cursorIndexOfHeadRemotePath)) {
          _result.setHeadRemotePath(null);
        } else {
          _result.setHeadRemotePath(_cursor.getString(_cursorIndexOfHeadRemotePath));
        }
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _result.setNickName(null);
        } else {
          _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
        }
        if (_cursor.isNull(_cursorIndexOfInviteCode)) {
          _result.setInviteCode(null);
        } else {
          _result.setInviteCode(_cursor.getString(_cursorIndexOfInviteCode));
        }
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _result.setShareLink(null);
        } else {
          _result.setShareLink(_cursor.getString(_cursorIndexOfShareLink));
        }
        if (_cursor.isNull(_cursorIndexOfShareContent)) {
          _result.setShareContent(null);
        } else {
          _result.setShareContent(_cursor.getString(_cursorIndexOfShareContent));
        }
        _result.setVipLevel(_cursor.getInt(_cursorIndexOfVipLevel));
        _result.setSuperVipLevel(_cursor.getInt(_cursorIndexOfSuperVipLevel));
        _result.setEverydayPlaySurplus(_cursor.getInt(_cursorIndexOfEverydayPlaySurplus));
        _result.setEverydayPlayLimit(_cursor.getInt(_cursorIndexOfEverydayPlayLimit));
        _result.setEverydayCacheSurplus(_cursor.getInt(_cursorIndexOfEverydayCacheSurplus));
        _result.setEverydayCacheLimit(_cursor.getInt(_cursorIndexOfEverydayCacheLimit));
        _result.setInviteCount(_cursor.getInt(_cursorIndexOfInviteCount));
        if (_cursor.isNull(_cursorIndexOfLevelName)) {
          _result.setLevelName(null);
        } else {
          _result.setLevelName(_cursor.getString(_cursorIndexOfLevelName));
        }
        _result.setInviteLevelCount(_cursor.getInt(_cursorIndexOfInviteLevelCount));
        _result.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _result.setPoints(_cursor.getInt(_cursorIndexOfPoints));
        _result.setIsSyncSuccess(_cursor.getInt(_cursorIndexOfIsSyncSuccess));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This runs on the normal return and when mapping throws. The cursor is closed and the query
      // is released back to Room either way.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveUserLogin(User user) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if insert returns normally. If insert throws,
    // endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNickName(String userId, String nickName) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and is released in finally after
    // endTransaction, so it goes back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNickName.acquire();
    // nickName fills placeholder 1 and userId fills placeholder 2, following the SET-then-WHERE
    // order of the query. Swapping them would store the id as the nickname.
    if (nickName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, nickName);
    }
    if (userId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, userId);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is thrown away. An unknown userId updates nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNickName.release(_stmt);
    }
  }

  /**
   * Returns an empty list because every User field is a String or an int that SQLite stores
   * directly, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
