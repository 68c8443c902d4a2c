/*
 * Stores one title's descriptive strings, its playlists, a pre-play ad and a daily free-play
 * quota, as parsed from JSON. Its setters accept any value, and no method checks a field or
 * derives one field from another. Gson sets the private fields directly, so each JSON key is the
 * field name unless an annotation or a naming policy overrides it. A key absent from the JSON
 * leaves its field at the Java default of null, 0 or false. Implementing Serializable lets a whole
 * instance be written out with Java serialization.
 */
package com.lorbetro.tv.yiqikantv.mode;

import com.lorbetro.tv.yiqikantv.mode.result.EverydayPlayListResult;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Detail of one title. Only the three daily-play fields carry a SerializedName value; the other fields have
 * none.
 */
public class MovieDetail implements Serializable {
    private String movieId;
    private String pic;
    private String name;
    private String classType;
    private String area;
    /**
     * Every descriptive field here, year and score included, is kept as a String, so any numeric
     * comparison must first parse it and handle null or non-numeric text.
     */
    private String year;
    private String introduction;
    private String director;
    private String actress;
    private String score;
    private String shareContent;
    private String actors;
    private String collectionId;

    /**
     * 分集视频
     */
    private List<MovieDetailResultResources> resources;

    private String category; //电影电视剧动漫类型


    /**
     * With no annotation, Gson reads and writes this field under the key isMovie, not movie, while
     * the accessors drop the prefix as isMovie() and setMovie(boolean).
     */
    private boolean isMovie; //是否为电影

    //序列化状态
    private int serializeStatus;

    //影片到期时间
    private long expirationTime;

    /**
     * 播放前广告
     */
    private MovieDetailAdItem playAd;


    /**
     * 今日播放视频限制
     */
    @SerializedName("everydayPlayLimit")
    private int everydayPlayLimit;

    /**
     * 视频播放剩余
     */
    @SerializedName("everydayPlaySurplus")
    private int everydayPlaySurplus;

    /**
     * 可以免费播放集数
     */
    @SerializedName("everydayPlayList")
    private List<EverydayPlayListResult> everydayPlayList;


    public String getActors() {
        return actors;
    }

    public String getActress() {
        return actress;
    }

    public String getArea() {
        return area;
    }

    public String getCategory() {
        return category;
    }

    public String getClassType() {
        return classType;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getDirector() {
        return director;
    }

    /**
     * Returns 0 when the JSON omits the limit, which reads the same as a limit of zero; nothing in
     * this class keeps the surplus at or below the limit.
     */
    public int getEverydayPlayLimit() {
        return everydayPlayLimit;
    }

    /**
     * Returns the stored list itself, so edits through it change this object; null when the JSON
     * has no such list.
     */
    public List<EverydayPlayListResult> getEverydayPlayList() {
        return everydayPlayList;
    }

    public int getEverydayPlaySurplus() {
        return everydayPlaySurplus;
    }

    /**
     * A long with no unit fixed by this class; 0 when the key is absent.
     */
    public long getExpirationTime() {
        return expirationTime;
    }

    public String getIntroduction() {
        return introduction;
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
     * Null when the JSON has no playAd object, so callers check it before reading the ad fields.
     */
    public MovieDetailAdItem getPlayAd() {
        return playAd;
    }

    /**
     * Each entry is one playlist with its own episodes and ads; null when the JSON has no
     * resources key, so callers check it before iterating.
     */
    public List<MovieDetailResultResources> getResources() {
        return resources;
    }

    public String getScore() {
        return score;
    }

    public int getSerializeStatus() {
        return serializeStatus;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getYear() {
        return year;
    }

    public boolean isMovie() {
        return isMovie;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setActress(String actress) {
        this.actress = actress;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setEverydayPlayLimit(int everydayPlayLimit) {
        this.everydayPlayLimit = everydayPlayLimit;
    }

    public void setEverydayPlayList(List<EverydayPlayListResult> everydayPlayList) {
        this.everydayPlayList = everydayPlayList;
    }

    public void setEverydayPlaySurplus(int everydayPlaySurplus) {
        this.everydayPlaySurplus = everydayPlaySurplus;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMovie(boolean movie) {
        isMovie = movie;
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

    public void setPlayAd(MovieDetailAdItem playAd) {
        this.playAd = playAd;
    }

    public void setResources(List<MovieDetailResultResources> resources) {
        this.resources = resources;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSerializeStatus(int serializeStatus) {
        this.serializeStatus = serializeStatus;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Prints only the fields from movieId through resources; category, isMovie, serializeStatus,
     * expirationTime, playAd and the three daily-play fields do not appear, and resources prints
     * through each element's own toString.
     */
    @Override
    public String toString() {
        return "MovieDetail{" +
                "movieId='" + movieId + '\'' +
                ", pic='" + pic + '\'' +
                ", name='" + name + '\'' +
                ", classType='" + classType + '\'' +
                ", area='" + area + '\'' +
                ", year='" + year + '\'' +
                ", introduction='" + introduction + '\'' +
                ", director='" + director + '\'' +
                ", actress='" + actress + '\'' +
                ", score='" + score + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", actors='" + actors + '\'' +
                ", collectionId='" + collectionId + '\'' +
                ", resources=" + resources +
                '}';
    }
}
