package com.jaltetor.tv.movie.model.result;

import x7.c_2;

/**
 * One title inside a recommend section's children list. score is kept as a String and is never
 * parsed here.
 */
public class MovieRecommend2DataChildrenItem {

    /**
     * 类型
     */
    @c_2("category")
    private String category;
    /**
     * 影片id
     */
    @c_2("movieId")
    private String movieId;
    /**
     * 名字
     */
    @c_2("name")
    private String name;
    /**
     * 图片
     */
    @c_2("pic")
    private String pic;
    /**
     * 评分
     */
    @c_2("score")
    private String score;
    /**
     * serializeStatus and tvNumber are ints, so a missing key reads as 0 rather than as unknown.
     */
    @c_2("serializeStatus")
    private int serializeStatus;
    /**
     * 集数
     */
    @c_2("tvNumber")
    private int tvNumber;
    /**
     * Held as a boolean with the accessor isUpdateTime, so a missing key reads as false.
     */
    @c_2("updateTime")
    private boolean updateTime;

    public String getCategory() {
        return category;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getScore() {
        return score;
    }

    public int getSerializeStatus() {
        return serializeStatus;
    }

    public int getTvNumber() {
        return tvNumber;
    }

    public boolean isUpdateTime() {
        return updateTime;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSerializeStatus(int serializeStatus) {
        this.serializeStatus = serializeStatus;
    }

    public void setTvNumber(int tvNumber) {
        this.tvNumber = tvNumber;
    }

    public void setUpdateTime(boolean updateTime) {
        this.updateTime = updateTime;
    }
}
