/*
 * Records how far one user has watched one episode of a movie. It holds the resource type and
 * episode by name and index, the playback position, total duration and percentage, plus play start
 * and end values and watched time. Field initializers give every new instance a generated idString
 * and both timestamps from ServerClock, so even the empty constructor yields a stamped record. No
 * value is computed here; each is stored exactly as set, and several fields are also public.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import app.config.ServerClock;
import app.util.IdGenerator;

/**
 * Description: MoviePlaybackProgress 模型类
 */
public class MoviePlaybackProgress {

    /**
     * IdGenerator fills this at construction and setIdString replaces it; the DAO's loadByIdString
     * looks records up by this value.
     */
    private String idString = IdGenerator.generate();


    /**
     * 本地数据库id
     */
    private long _id;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 电影id
     */
    public String movieId;
    /**
     * 资源类型名称
     */
    private String resourceTypeName;
    /**
     * 资源类型索引
     */
    public int resourceTypeIndex;
    /**
     * 剧集名称
     */
    private String resourceChildName;
    /**
     * 剧集索引
     */
    public int resourceChildIndex;
    /**
     * 播放位置
     */
    public long currentPosition;
    /**
     * 视频总时长
     */
    public long duration;
    /**
     * 播放进度百分比
     */
    public int progress;

    /** 剧集组索引 */
    private int resourceGroupIndex;
    /**
     * Nothing here fills these two; they stay 0 until setPlayStartTime and setPlayEndTime are
     * called.
     */
    private long playStartTime;
    private long playEndTime;
    /** 影片开始位置 */
    private long movieStartPosition;
    /** 影片结束位置 */
    private long movieEndPosition;
    /** 已观看时长 */
    private long watchedDuration;

    /**
     * Each initializer makes its own ServerClock read, so createTime can be slightly later than
     * updateTime. No setter refreshes updateTime automatically; setUpdateTime must be called after
     * changes.
     */
    private long updateTime = ServerClock.getInstance().getCurrentTimeMillis();
    private long createTime = ServerClock.getInstance().getCurrentTimeMillis();

    /**
     * Empty body: idString, updateTime and createTime come from field initializers, and every
     * other field from later setters.
     */
    public MoviePlaybackProgress() {

    }


    public long getCreateTime() {
        return this.createTime;
    }

    public long getCurrentPosition() {
        return this.currentPosition;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getIdString() {
        return this.idString;
    }

    public long getMovieEndPosition() {
        return this.movieEndPosition;
    }

    public String getMovieId() {
        return this.movieId;
    }

    public long getMovieStartPosition() {
        return this.movieStartPosition;
    }

    public long getPlayEndTime() {
        return this.playEndTime;
    }

    public long getPlayStartTime() {
        return this.playStartTime;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getResourceChildIndex() {
        return this.resourceChildIndex;
    }

    public String getResourceChildName() {
        return this.resourceChildName;
    }

    public int getResourceGroupIndex() {
        return this.resourceGroupIndex;
    }

    public int getResourceTypeIndex() {
        return this.resourceTypeIndex;
    }

    public String getResourceTypeName() {
        return this.resourceTypeName;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public String getUserId() { return this.userId; }

    public long getWatchedDuration() {
        return this.watchedDuration;
    }

    public long get_id() {
        return this._id;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setMovieEndPosition(long movieEndPosition) {
        this.movieEndPosition = movieEndPosition;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setMovieStartPosition(long movieStartPosition) {
        this.movieStartPosition = movieStartPosition;
    }

    public void setPlayEndTime(long playEndTime) {
        this.playEndTime = playEndTime;
    }

    public void setPlayStartTime(long playStartTime) {
        this.playStartTime = playStartTime;
    }

    /**
     * Stores the percentage as given, with no check against a 0 to 100 range and no derivation
     * from currentPosition and duration. For example, a position of 45000 in a duration of 90000
     * becomes 50 only if the caller computes 50 and passes it.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResourceChildIndex(int resourceChildIndex) {
        this.resourceChildIndex = resourceChildIndex;
    }

    public void setResourceChildName(String resourceChildName) {
        this.resourceChildName = resourceChildName;
    }

    public void setResourceGroupIndex(int resourceGroupIndex) {
        this.resourceGroupIndex = resourceGroupIndex;
    }

    public void setResourceTypeIndex(int resourceTypeIndex) {
        this.resourceTypeIndex = resourceTypeIndex;
    }

    public void setResourceTypeName(String resourceTypeName) {
        this.resourceTypeName = resourceTypeName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) { this.userId = userId; }

    /**
     * Set independently of currentPosition and the play start and end values; nothing here derives
     * one from the others.
     */
    public void setWatchedDuration(long watchedDuration) {
        this.watchedDuration = watchedDuration;
    }

    /**
     * Local database row id; it stays 0 until this setter runs.
     */
    public void set_id(long id) {
        this._id = id;
    }
}
