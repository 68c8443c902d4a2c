/*
 * Models one card in the bottom horizontal list, filled either through setters or from a
 * GuessWhatYouLike result. The second constructor copies the id, name, picture, score and episode
 * count, then works out the display flags from them. The episode shows only for a positive count
 * in a series category. The badge background shows when the episode does or when the score is not
 * empty. The update tag and the end marker come from the update-time and serialize-status fields.
 * Focus and selection start false in both constructors.
 */
package com.jaltetor.tv.movie.model;

import com.lorbetro.tv.yiqikantv.mode.result.GuessWhatYouLike;

import app.util.StringUtils;

import app.movie.core.MovieCategoryChecker;

/**
 * 底部横向列表显示项数据模型
 */
public class MovieDetailIntroductionItemMovieItem {
    private String movieId;

    private String movieName;

    private String imageUrl;

    private String score;

    /**
     * Card state changed only through setFocus and setSelect; neither constructor ties it to the
     * source data.
     */
    private boolean isFocus;

    private boolean isSelect;

    // 是否显示集数或评分的背景
    private boolean isShowEpisodeBackGround;

    // 是否显示集数据
    private boolean isShowEpisode;

    // 集数据
    private int episode;

    // 根据updateTime设置，判断是否要显示更新的表示类型
    private boolean isShowUpdateTag;

    // 集数据指示类型是否是完结的
    private boolean isEpisodeEnd;

    // 本电影的Item的宽度
    private int itemWidth;

    // 用于判断是不是体育类型
    private boolean isSportType;

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowEpisodeBackGround(boolean showEpisodeBackGround) {
        isShowEpisodeBackGround = showEpisodeBackGround;
    }

    public void setShowEpisode(boolean showEpisode) {
        isShowEpisode = showEpisode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public void setShowUpdateTag(boolean showUpdateTag) {
        isShowUpdateTag = showUpdateTag;
    }

    public void setEpisodeEnd(boolean episodeEnd) {
        isEpisodeEnd = episodeEnd;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setSportType(boolean sportType) {
        isSportType = sportType;
    }

    /**
     * Leaves every data field null, 0 or false.
     */
    public MovieDetailIntroductionItemMovieItem() {
        this.isSelect = false;
        this.isFocus = false;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getScore() {
        return score;
    }

    public int getEpisode() {
        return episode;
    }

    public boolean isEpisodeEnd() {
        return isEpisodeEnd;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    // 是否显示集数或评分的背景
    public boolean isShowEpisodeBackGround() {
        return isShowEpisodeBackGround;
    }

    // 是否显示集数据
    public boolean isShowEpisode() {
        return isShowEpisode;
    }

    // 根据updateTime设置，判断是否要显示更新的表示类型
    public boolean isShowUpdateTag() {
        return isShowUpdateTag;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public boolean isSportType() {
        return isSportType;
    }

    public MovieDetailIntroductionItemMovieItem(GuessWhatYouLike guessWhatYouLike) {
        this.isSelect = false;
        this.isFocus = false;

        // On null input the card keeps only the cleared focus and selection, and every other field
        // stays at its default.
        if (guessWhatYouLike == null) {
            return;
        }

        this.movieId = guessWhatYouLike.getMovieId();
        this.movieName = guessWhatYouLike.getName();
        this.imageUrl = guessWhatYouLike.getPic();
        this.score = guessWhatYouLike.getScore();
        // Copied even when isShowEpisode later comes out false.
        this.episode = guessWhatYouLike.getTvNumber();

        // For example, tvNumber 12 in a series category gives background true. tvNumber 0 gives
        // background true only when StringUtils.isEmpty says the score is not empty; isShowEpisode
        // stays false in that case.
        this.isShowEpisodeBackGround = (guessWhatYouLike.getTvNumber() > 0 && MovieCategoryChecker.getInstance().isSeriesCategory(guessWhatYouLike.getCategory())) || !StringUtils.isEmpty(guessWhatYouLike.getScore());
        this.isShowEpisode = guessWhatYouLike.getTvNumber() > 0 && MovieCategoryChecker.getInstance().isSeriesCategory(guessWhatYouLike.getCategory());
        this.isShowUpdateTag = guessWhatYouLike.isUpdateTime();
        this.isEpisodeEnd = StringUtils.isOne(guessWhatYouLike.getSerializeStatus());
    }
}
