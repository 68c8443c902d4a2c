/*
 * Holds one search keyword for a user, with a numeric _id and creation and update timestamps in
 * milliseconds; it has getters and setters and no other logic.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import app.config.ServerClock;

public class MovieSearchHistory {

    private long _id;

    private String userId;

    private String keyword;

    /**
     * Both timestamps default to the server clock when the object is built, through separate
     * calls, so they can differ slightly. The setters overwrite them.
     */
    private long updateTime = ServerClock.getInstance().getCurrentTimeMillis();

    private long createTime = ServerClock.getInstance().getCurrentTimeMillis();

    public long getCreateTime() {
        return createTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public long get_id() {
        return _id;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
