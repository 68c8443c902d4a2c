/*
 * Holds one playback history entry for a user: movie id, station number, icon, name, level,
 * playback type and play time, plus creation and update timestamps. It also carries a selection
 * flag, a focus flag and a show type with fixed defaults. It has no logic: every field has a plain
 * getter and setter, and six of the fields are also public. The class is marked deprecated.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import app.config.ServerClock;

import app.util.IdGenerator;

import com.jaltetor.tv.movie.model.enums.PlayHistoryShowType;

@Deprecated
public class PlaybackRecord {

    private long _id;

    private String userId;

    /**
     * Each new instance draws its own identifier from IdGenerator unless setIdString replaces it,
     * so separately built records get separately generated values.
     */
    private String idString = IdGenerator.generate();

    public String stationNumber;

    public String movieId;

    public String icon;

    public String name;

    public int level;

    public int playbackType;

    private long playTime;

    private boolean isSelect;

    /**
     * Defaults to Item, while isSelect and isFocus start out false.
     */
    private PlayHistoryShowType showType = PlayHistoryShowType.Item;

    private boolean isFocus = false;

    /**
     * Both timestamps are taken from the server clock when the object is created, through two
     * separate calls, so they may differ slightly.
     */
    private long updateTime = ServerClock.getInstance().getCurrentTimeMillis();

    private long createTime = ServerClock.getInstance().getCurrentTimeMillis();

    public long getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getIdString() {
        return idString;
    }

    public int getLevel() {
        return level;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
    }

    public int getPlaybackType() {
        return playbackType;
    }

    public PlayHistoryShowType getShowType() {
        return showType;
    }

    public long getPlayTime() {
        return playTime;
    }

    public String getStationNumber() {
        return stationNumber;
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

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaybackType(int playbackType) {
        this.playbackType = playbackType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowType(PlayHistoryShowType showType) {
        this.showType = showType;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setStationNumber(String stationNumber) {
        this.stationNumber = stationNumber;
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
