package com.lorbetro.tv.yiqikantv.mode.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.db.dao.MovieDAO;
import com.lorbetro.tv.yiqikantv.mode.db.dao.MovieSearchHistoryDao;

/**
 * The app's Room database (tv_look.db). Its implementation TVLookDatabase_Impl is written by hand
 * the way Room generates it. Queries may run on the main thread, as the callers do.
 */
public abstract class TVLookDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "tv_look.db";

    private static volatile TVLookDatabase instance;

    /**
     * Opens the database on first use with the application context.
     */
    public static TVLookDatabase getInstance() {
        if (instance == null) {
            synchronized (TVLookDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(MyApplication.getAppContext(), TVLookDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract CollectionDAO getCollectionDAO();

    public abstract LocalLogErrorCacheDAO getLocalLogErrorCacheDAO();

    public abstract MovieDAO getMovieDAO();

    public abstract MoviePlaybackProgressDAO getMoviePlaybackProgressDAO();

    public abstract MovieSearchHistoryDao getMovieSearchHistoryDao();

    public abstract PlaybackRecordDAO getPlaybackRecordDAO();

    public abstract RemoteFileCacheDAO getRemoteFileCacheDAO();

    public abstract TVCategoryDAO getTVCategoryDAO();

    public abstract TvChannelDAO getTvChannelDAO();

    public abstract UserDAO getUserDAO();
}
