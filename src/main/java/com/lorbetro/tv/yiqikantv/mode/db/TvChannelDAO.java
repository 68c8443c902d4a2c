package com.lorbetro.tv.yiqikantv.mode.db;

import java.util.List;

/**
 * Reads and writes the live TV channels. The source list and the view state are not stored.
 */
public interface TvChannelDAO {

    void insertTVChannel(TVChannel channel);

    void updateTVChannel(TVChannel channel);

    void deleteTVChannel(TVChannel channel);

    /**
     * All channels by sort order.
     */
    List<TVChannel> loadTVChannels();

    /**
     * The channels of one category by sort order.
     */
    List<TVChannel> loadTVChannelsByCategoryId(int categoryId);
}
