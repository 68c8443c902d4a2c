/*
 * Holds one movie's details together with local bookkeeping (database row id, owning user, cache
 * state) and flags for multi-select editing. The constructor that takes a MovieDetail copies every
 * descriptive field, turns the resource list and play ad into Gson JSON strings, and stamps both
 * timestamps from ServerClock. updateFromResult overwrites the same descriptive fields on an
 * existing instance and stamps only updateTime. The resource list and its JSON form sit side by
 * side, and each plain setter changes only its own field, so a caller that replaces one must
 * update the other itself.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import app.config.ServerClock;
import app.util.IdGenerator;

import com.google.gson.Gson;
import com.lorbetro.tv.yiqikantv.mode.MovieDetail;
import com.lorbetro.tv.yiqikantv.mode.MovieDetailAdItem;
import com.lorbetro.tv.yiqikantv.mode.MovieDetailResultResources;
import com.lorbetro.tv.yiqikantv.mode.enums.MovieCacheManagerType;

import java.util.List;

/**
 * Description: Movie 模型类
 */
public class Movie {

    /**
     * Every construction path fills this from IdGenerator, because field initializers run before
     * any constructor body; setIdString is the only way to replace it.
     */
    private String idString = IdGenerator.generate();

    private String movieId;
    private String pic;
    private String name;
    private String classType;
    private String area;
    private String year;
    private String introduction;
    private String director;
    private String actress;
    private String score;
    private String shareContent;
    private String actors;
    private String collectionId;
    /**
     * Parsed resource list; resourcesString holds the same list as Gson JSON, and only the
     * MovieDetail constructor and updateFromResult write the two together.
     */
    private List<MovieDetailResultResources> resources;
    /**
     * Copied as-is from MovieDetail; nothing in this class compares it against ServerClock time.
     */
    private long expirationTime;
    private String category;
    private String resourcesString;
    /**
     * playAd is the object form and playAdString its Gson JSON; only the MovieDetail constructor
     * fills the string, and only when the ad is non-null.
     */
    private MovieDetailAdItem playAd;
    private String playAdString;
    /**
     * Both are millisecond values from ServerClock. updateTime is stamped on construction and on
     * every updateFromResult, while only the MovieDetail constructor stamps createTime.
     */
    private long updateTime;
    private long createTime;

    /**
     * Kept as an int flag rather than a boolean; only setIsHaveCached changes it, so it stays 0
     * until that setter runs.
     */
    private int isHaveCached;//是否已缓存

    /**
     * 本地数据库id
     */
    private long _id;
    /**
     * 用户id
     */
    private String userId;

    /**
     * Neither constructor nor updateFromResult sets cacheCount, detail or the fields below down to
     * cacheSize; they start as 0, null or false and change only through their setters.
     */
    private int cacheCount;
    private MovieCacheDetail detail;

    /**
     * updateFromResult leaves these flags alone, so refreshing the details keeps the current title
     * and selection state; toString also omits them.
     */
    private boolean showCacheManagerTitle;
    private boolean isMultiSelect;//是否多选编辑模式
    private boolean isSelect;//是否已选择
    private MovieCacheManagerType cacheManagerType;

    private long cacheSize;


    /**
     * Leaves every field at its default except idString, which the initializer has already filled.
     */
    public Movie() {
    }

    /**
     * Refreshes the descriptive fields from a newer MovieDetail and keeps _id, idString, userId,
     * createTime and all cache and selection state. result must not be null, because its getters
     * are called at once. A new Gson instance serializes the resource list, and the list itself is
     * then stored, so resources and resourcesString describe the same list after the call.
     */
    public void updateFromResult(MovieDetail result) {
        this.movieId = result.getMovieId();
        this.pic = result.getPic();
        this.name = result.getName();
        this.classType = result.getClassType();
        this.area = result.getArea();
        this.year = result.getYear();
        this.introduction = result.getIntroduction();
        this.director = result.getDirector();
        this.actress = result.getActress();
        this.score = result.getScore();
        this.shareContent = result.getShareContent();
        this.actors = result.getActors();
        this.collectionId = result.getCollectionId();
        this.resourcesString = new Gson().toJson(result.getResources());
        this.resources = result.getResources();
        this.playAd = result.getPlayAd();
        this.expirationTime = result.getExpirationTime();
        this.category = result.getCategory();

        // Stamped after all copies, so updateTime marks the moment this refresh finished.
        this.updateTime = ServerClock.getInstance().getCurrentTimeMillis();
    }

    /**
     * Builds a new entry from a non-null MovieDetail. Each serialization is guarded: with no
     * resources, resourcesString stays null, and with no play ad, playAdString stays null. Readers
     * of those strings must handle null.
     */
    public Movie(MovieDetail result) {
        this.movieId = result.getMovieId();
        this.pic = result.getPic();
        this.name = result.getName();
        this.classType = result.getClassType();
        this.area = result.getArea();
        this.year = result.getYear();
        this.introduction = result.getIntroduction();
        this.director = result.getDirector();
        this.actress = result.getActress();
        this.score = result.getScore();
        this.shareContent = result.getShareContent();
        this.actors = result.getActors();
        this.collectionId = result.getCollectionId();
        this.resources = result.getResources();
        this.expirationTime = result.getExpirationTime();
        this.category = result.getCategory();
        if (result.getResources() != null) {
            this.resourcesString = new Gson().toJson(result.getResources());
        }
        this.playAd = result.getPlayAd();
        if (result.getPlayAd() != null) {
            this.playAdString = new Gson().toJson(result.getPlayAd());
        }

        // These are two separate ServerClock reads, so createTime can come out slightly later than
        // updateTime if the clock advances between them.
        this.updateTime = ServerClock.getInstance().getCurrentTimeMillis();
        this.createTime = ServerClock.getInstance().getCurrentTimeMillis();
    }

    public String getActors() {
        return this.actors;
    }

    public String getActress() {
        return this.actress;
    }

    public String getArea() {
        return this.area;
    }

    public int getCacheCount() {
        return this.cacheCount;
    }

    public MovieCacheManagerType getCacheManagerType() {
        return this.cacheManagerType;
    }

    public long getCacheSize() {
        return this.cacheSize;
    }

    public String getCategory() {
        return this.category;
    }

    public String getClassType() {
        return this.classType;
    }

    public String getCollectionId() {
        return this.collectionId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public MovieCacheDetail getDetail() {
        return this.detail;
    }

    public String getDirector() {
        return this.director;
    }

    public long getExpirationTime() {
        return this.expirationTime;
    }

    public String getIdString() {
        return this.idString;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public int getIsHaveCached() {
        return this.isHaveCached;
    }

    public String getMovieId() {
        return this.movieId;
    }

    public String getName() {
        return this.name;
    }

    public String getPic() {
        return this.pic;
    }

    public MovieDetailAdItem getPlayAd() {
        return this.playAd;
    }

    public String getPlayAdString() {
        return this.playAdString;
    }

    public List<MovieDetailResultResources> getResources() {
        return this.resources;
    }

    public String getResourcesString() {
        return this.resourcesString;
    }

    public String getScore() {
        return this.score;
    }

    public String getShareContent() {
        return this.shareContent;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public String getUserId() { return this.userId; }

    public String getYear() {
        return this.year;
    }

    public long get_id() {
        return this._id;
    }

    public boolean isMultiSelect() {
        return this.isMultiSelect;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public boolean isShowCacheManagerTitle() {
        return this.showCacheManagerTitle;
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

    public void setCacheCount(int cacheCount) {
        this.cacheCount = cacheCount;
    }

    public void setCacheManagerType(MovieCacheManagerType cacheManagerType) {
        this.cacheManagerType = cacheManagerType;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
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

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetail(MovieCacheDetail detail) {
        this.detail = detail;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsHaveCached(int isHaveCached) {
        this.isHaveCached = isHaveCached;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setMultiSelect(boolean isMultiSelect) {
        this.isMultiSelect = isMultiSelect;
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

    public void setPlayAdString(String playAdString) {
        this.playAdString = playAdString;
    }

    public void setResources(List<MovieDetailResultResources> resources) {
        this.resources = resources;
    }

    public void setResourcesString(String resourcesString) {
        this.resourcesString = resourcesString;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShowCacheManagerTitle(boolean showCacheManagerTitle) {
        this.showCacheManagerTitle = showCacheManagerTitle;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * No constructor sets userId, so it stays null until this setter is called.
     */
    public void setUserId(String userId) { this.userId = userId; }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Stores the local database row id; the id is 0 until this runs.
     */
    public void set_id(long id) {
        this._id = id;
    }

    /**
     * Builds a one-line debug string from the identity and descriptive text fields. Resources,
     * play ad, timestamps, userId and all cache and selection state are left out.
     */
    public String toString() {
        return "Movie{_id=" + this._id + ", idString='" + this.idString+ '\'' + ", movieId='" + this.movieId + '\'' + ", pic='" + this.pic + '\'' + ", name='" + this.name + '\'' + ", classType='" + this.classType + '\'' + ", area='" + this.area + '\'' + ", year='" + this.year + '\'' + ", introduction='" + this.introduction + '\'' + ", director='" + this.director + '\'' + ", actress='" + this.actress + '\'' + ", score='" + this.score + '\'' + ", shareContent='" + this.shareContent + '\'' + ", actors='" + this.actors + '\'' + ", collectionId='" + this.collectionId + '\'' + ", isHaveCached=" + this.isHaveCached + '}';
    }

}
