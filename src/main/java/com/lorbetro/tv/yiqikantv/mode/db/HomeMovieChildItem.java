/*
 * Describes a single entry in a home recommendation layout. It holds its own content, such as
 * title, picture, score, open URL and movie id, next to parent-prefixed copies of a row's id,
 * title, type, category and filter options. Layout values such as section index, span size,
 * decoration rect and view item type travel with the data. The type nests inside itself through
 * the banner, in-list ad and marquee lists, so one entry can carry a group of child entries. All
 * state is set through plain setters; only idString and viewItemType start with non-default
 * values.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import android.graphics.Rect;

import app.util.IdGenerator;
import app.util.StringUtils;

import com.jaltetor.tv.movie.model.enums.HomeRecommendViewItemType;

import java.util.List;

@SuppressWarnings("unused")
public class HomeMovieChildItem {
    private long _id;

    /**
     * Filled by IdGenerator.generate() when each instance is built, so two entries differ in
     * idString even when every other field matches; setIdString overwrites it, which can leave two
     * instances sharing an id.
     */
    private String idString = IdGenerator.generate();
    /**
     * Index of the entry within its row, while parentPosition holds the row's index; toString
     * prints only these two.
     */
    private int position;
    private int parentPosition;

    /**
     * The parent-prefixed fields are stored by value on each entry, so changing one entry's parent
     * fields does not touch other entries or any row object.
     */
    private String parentId;
    private String parentTitle;
    private String name;
    private String parentType;
    private String type;
    private String pic;
    private String typeTitle;
    private String score;
    private String title;
    private String openUrl;
    private String movieId;
    private String parentCategory;
    private String movieCategoryType;

    private String parentOptionCategory;
    private String parentOptionType;
    private String parentOptionArea;
    private String parentOptionYear;
    private String parentOptionSort;

    private String adInListType;
    private String imgUrl;
    /**
     * isUpdateEpisode and serializeStatus are int values whose meanings are not fixed here; any
     * int is accepted, and both default to 0.
     */
    private int isUpdateEpisode;
    private int tvNumber;

    private int serializeStatus;

    /**
     * Defaults to base, so an entry whose type is never set is treated as the base view type;
     * setViewItemType accepts null, which replaces the default.
     */
    private HomeRecommendViewItemType viewItemType = HomeRecommendViewItemType.base;

    /**
     * Left null until setHistoryList is called; the getter returns the stored list reference
     * itself, so edits made through it show up on this entry.
     */
    private List<PlaybackRecord> historyList;

    private boolean isShowMoreMovie;

    /**
     * The getter hands back the same Rect object it stores, so mutating that Rect changes the
     * value seen by every holder of this entry.
     */
    private Rect itemDecorationOutRect;

    private int sectionIndex;

    /**
     * Defaults to 0 like every other int field here, so a caller that reads the span size must set
     * it first or handle 0.
     */
    private int spanSize;

    private boolean isShowTitle;

    private long createTime;

    private long updateTime;

    /**
     * The three nested lists hold further HomeMovieChildItem instances, so an entry can act as a
     * container; all three stay null until set, rather than empty.
     */
    private List<HomeMovieChildItem> topBanners;

    private List<HomeMovieChildItem> adInListBanners;

    private List<HomeMovieChildItem> adMarquee;

    /**
     * Returns the title for marquee display, with a null title turned into an empty string by
     * StringUtils.nullToEmpty, so the caller never receives null.
     */
    public CharSequence marqueeMessage() {
        return StringUtils.nullToEmpty(title);
    }

    public List<HomeMovieChildItem> getAdInListBanners() {
        return adInListBanners;
    }

    public String getAdInListType() {
        return adInListType;
    }

    public List<HomeMovieChildItem> getAdMarquee() {
        return adMarquee;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<PlaybackRecord> getHistoryList() {
        return historyList;
    }

    public String getIdString() {
        return idString;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsUpdateEpisode() {
        return isUpdateEpisode;
    }

    public Rect getItemDecorationOutRect() {
        return itemDecorationOutRect;
    }

    public String getMovieCategoryType() {
        return movieCategoryType;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getParentCategory() {
        return parentCategory;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentOptionArea() {
        return parentOptionArea;
    }

    public String getParentOptionCategory() {
        return parentOptionCategory;
    }

    public String getParentOptionSort() {
        return parentOptionSort;
    }

    public String getParentOptionType() {
        return parentOptionType;
    }

    public String getParentOptionYear() {
        return parentOptionYear;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public String getParentType() {
        return parentType;
    }

    public String getPic() {
        return pic;
    }

    public int getPosition() {
        return position;
    }

    public String getScore() {
        return score;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public int getSerializeStatus() {
        return serializeStatus;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getTitle() {
        return title;
    }

    public List<HomeMovieChildItem> getTopBanners() {
        return topBanners;
    }

    public int getTvNumber() {
        return tvNumber;
    }

    public String getType() {
        return type;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public HomeRecommendViewItemType getViewItemType() {
        return viewItemType;
    }

    public long get_id() {
        return _id;
    }

    public boolean isShowMoreMovie() {
        return isShowMoreMovie;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setAdInListBanners(List<HomeMovieChildItem> adInListBanners) {
        this.adInListBanners = adInListBanners;
    }

    public void setAdInListType(String adInListType) {
        this.adInListType = adInListType;
    }

    public void setAdMarquee(List<HomeMovieChildItem> adMarquee) {
        this.adMarquee = adMarquee;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHistoryList(List<PlaybackRecord> historyList) {
        this.historyList = historyList;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsUpdateEpisode(int isUpdateEpisode) {
        this.isUpdateEpisode = isUpdateEpisode;
    }

    public void setItemDecorationOutRect(Rect itemDecorationOutRect) {
        this.itemDecorationOutRect = itemDecorationOutRect;
    }

    public void setMovieCategoryType(String movieCategoryType) {
        this.movieCategoryType = movieCategoryType;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setParentCategory(String parentCategory) {
        this.parentCategory = parentCategory;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentOptionArea(String parentOptionArea) {
        this.parentOptionArea = parentOptionArea;
    }

    public void setParentOptionCategory(String parentOptionCategory) {
        this.parentOptionCategory = parentOptionCategory;
    }

    public void setParentOptionSort(String parentOptionSort) {
        this.parentOptionSort = parentOptionSort;
    }

    public void setParentOptionType(String parentOptionType) {
        this.parentOptionType = parentOptionType;
    }

    public void setParentOptionYear(String parentOptionYear) {
        this.parentOptionYear = parentOptionYear;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public void setSerializeStatus(int serializeStatus) {
        this.serializeStatus = serializeStatus;
    }

    /**
     * The boolean setters drop the is prefix (setShowMoreMovie, setShowTitle), while the getters
     * keep it.
     */
    public void setShowMoreMovie(boolean showMoreMovie) {
        isShowMoreMovie = showMoreMovie;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopBanners(List<HomeMovieChildItem> topBanners) {
        this.topBanners = topBanners;
    }

    public void setTvNumber(int tvNumber) {
        this.tvNumber = tvNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setViewItemType(HomeRecommendViewItemType viewItemType) {
        this.viewItemType = viewItemType;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    /**
     * Prints only the two positions, e.g. HomeMovieChildItem{parentPosition=2, position=5}, so two
     * entries at the same place in different loads print alike.
     */
    @Override
    public String toString() {
        return "HomeMovieChildItem{" + "parentPosition=" + parentPosition + ", position=" + position + '}';
    }
}
