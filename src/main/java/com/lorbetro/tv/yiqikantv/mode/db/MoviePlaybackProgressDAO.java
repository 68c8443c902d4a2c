package com.lorbetro.tv.yiqikantv.mode.db;

import java.util.List;

/**
 * Description:  MoviePlaybackProgress数据库操作接口
 */
public interface MoviePlaybackProgressDAO {

    /**
     * Looks up the one record for a single episode of one movie for one user. There are no index
     * parameters, so resourceTypeName and resourceChildName alone pick the episode, and the type,
     * child and group indexes play no part in the match.
     */
    MoviePlaybackProgress loadMoviePlaybackProgress(String userId, String movieId, String resourceTypeName, String resourceChildName);

    /**
     * 根据movieId，查询出最近播放记录
     *
     * @param userId  登录用户id
     * @param movieId 电影id
     * @return 单个对象
     */
    MoviePlaybackProgress loadLastMoviePlaybackProgress(String userId, String movieId);

    /**
     * 根据movieId，查询出全部播放记录
     *
     * @param userId  登录用户id
     * @param movieId 电影id
     * @return List集合
     */
    List<MoviePlaybackProgress> loadAllMoviePlaybackProgress(String userId, String movieId);

    /**
     * 根据idString，查询出播放记录
     *
     * @param idString 播放记录id
     * @return 单个对象
     */
    MoviePlaybackProgress loadByIdString(String idString);

    /**
     * 插入
     *
     * @param progress 对象
     */
    void insertItem(MoviePlaybackProgress progress);

    /**
     * 更新
     *
     * @param progress 对象
     */
    void updateItem(MoviePlaybackProgress progress);

    /**
     * 删除
     *
     * @param progresses 对象集合
     */
    int deleteMoviePlaybackProgress(MoviePlaybackProgress... progresses);

    /**
     * 更新
     *
     * @param progresses 对象集合
     */
    int updateMoviePlaybackProgress(MoviePlaybackProgress... progresses);
}
