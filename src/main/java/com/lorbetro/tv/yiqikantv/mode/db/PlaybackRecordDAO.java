/*
 * Declares storage operations for PlaybackRecord: single-item update and delete, batch insert
 * returning a list of Longs, loads by user with an optional type filter, limit or paging, single
 * lookups by movie id or idString, and bulk deletes by user, type or station number.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import java.util.List;

public interface PlaybackRecordDAO {

    void deleteItem(PlaybackRecord item);

    void updateItem(PlaybackRecord item);

    List<Long> insertPlaybackRecord(PlaybackRecord... item);

    List<PlaybackRecord> loadAllPlaybackRecords(String userId);

    /**
     * playbackType is taken as a String here, while the entity stores it as an int.
     */
    List<PlaybackRecord> loadAllPlaybackRecordsLimit(String userId,String playbackType,int limit);

    List<PlaybackRecord> loadAllPlaybackRecordsPage(String userId, String playbackType, int pageSize, int page);

    List<PlaybackRecord> loadLimitPlaybackRecords(String userId, int pageSize, int page);

    PlaybackRecord loadPlaybackRecordByMovieId(String userId, String movieId);

    PlaybackRecord loadPlaybackRecordById(String userId, String idString);

    void deletePlaybackRecordByUserId(String userId);

    void deletePlaybackRecordByUserIdAndPlaybackType(String userId, String playbackType);

    void deletePlaybackRecordByUserIdAndStationNumber(String userId, String stationNumber);

}
