/*
 * Holds one child entry of a titled group, with category, movie id, name, picture, score and
 * episode fields that Gson reads from the keys in the @SerializedName annotations. String fields
 * are null and number fields are 0 when their key is missing.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

public class MovieRecommend2DataChildrenItem {

    /**
     * 类型
     */
    @SerializedName("category")
    private String category;
    /**
     * 影片id
     */
    @SerializedName("movieId")
    private String movieId;
    /**
     * 名字
     */
    @SerializedName("name")
    private String name;
    /**
     * 图片
     */
    @SerializedName("pic")
    private String pic;
    /**
     * 评分
     */
    @SerializedName("score")
    private String score;
    /**
     * Read as an int with no range defined here; a missing key gives 0.
     */
    @SerializedName("serializeStatus")
    private int serializeStatus;
    /**
     * 集数
     */
    @SerializedName("tvNumber")
    private int tvNumber;
    /**
     * Read as a boolean, so a missing key gives false.
     */
    @SerializedName("updateTime")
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

    /**
     * The score is kept as the String that was sent, so any numeric comparison must parse it
     * first, and a missing key gives null.
     */
    public String getScore() {
        return score;
    }

    public int getSerializeStatus() {
        return serializeStatus;
    }

    public int getTvNumber() {
        return tvNumber;
    }

    /**
     * Because the field is a boolean, its accessor uses the is prefix: isUpdateTime() rather than
     * getUpdateTime().
     */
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
