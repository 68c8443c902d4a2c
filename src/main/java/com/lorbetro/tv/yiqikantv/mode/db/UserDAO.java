package com.lorbetro.tv.yiqikantv.mode.db;

/**
 * Reads and writes the User rows, one per user id.
 */
public interface UserDAO {

    /**
     * Null when no row has this user id.
     */
    User getUserByUserId(String userId);

    /**
     * Inserts the user or replaces the row with the same user id.
     */
    void saveUserLogin(User user);

    void updateNickName(String userId, String nickName);
}
