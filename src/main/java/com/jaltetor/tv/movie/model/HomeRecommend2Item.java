/*
 * Mutable item for a recommendation grid. The constructor from MovieRecommend2DataChildrenItem
 * copies only the movie data. The row header fields (type, title, title image, typeTitle), the
 * layout fields (width, height, decoration rect, span, section index, view type) and the select,
 * focus and title flags are filled afterwards through setters.
 */
package com.jaltetor.tv.movie.model;

import android.graphics.Rect;

import app.util.IdGenerator;
import app.util.StringUtils;

import com.jaltetor.tv.movie.model.enums.HomeMovieRecommend2ShowType;
import com.jaltetor.tv.movie.model.result.MovieRecommend2DataChildrenItem;

public class HomeRecommend2Item {

    /**
     * A random id is drawn at field initialisation for every instance, because neither constructor
     * assigns it.
     */
    private String idString = IdGenerator.newId();
    private String type;
    private String title;
    private String titleImageUrl;
    private String score;
    /**
     * Copied unchanged from the source item; this class never interprets it.
     */
    private int serializeStatus;
    private String movieId;
    private String pic;
    private String category;
    private int tvNumber;
    private String name;
    /**
     * Held as the int from StringUtils.booleanToInt rather than as the source's boolean, and the
     * setter accepts any int.
     */
    private int isUpdateEpisode;
    /**
     * Defaults to sixImage in both constructors; only setViewItemType changes it.
     */
    private HomeMovieRecommend2ShowType viewItemType = HomeMovieRecommend2ShowType.sixImage;
    /**
     * Width and height stay 0 until their setters run.
     */
    private int itemWidth;
    private int itemHeight;
    private Rect itemDecorationOutRect;
    /**
     * Both flags start false and change only through setSelect and setFocus.
     */
    private boolean isSelect = false;
    private boolean isFocus = false;
    private boolean isShowTitle;
    /**
     * 0 unless set, in both constructors; sectionIndex behaves the same way.
     */
    private int spanSize;
    private int sectionIndex;
    private String typeTitle;

    public HomeRecommend2Item() {}

    /**
     * Copies score, serializeStatus, movieId, pic, category, tvNumber and name directly; the
     * source's isUpdateTime flag is the only value converted.
     */
    public HomeRecommend2Item(MovieRecommend2DataChildrenItem movieRecommend2DataChildrenItem) {
        this.score = movieRecommend2DataChildrenItem.getScore();
        this.serializeStatus = movieRecommend2DataChildrenItem.getSerializeStatus();
        // Copied as-is, with no check for null or empty.
        this.movieId = movieRecommend2DataChildrenItem.getMovieId();
        this.pic = movieRecommend2DataChildrenItem.getPic();
        this.category = movieRecommend2DataChildrenItem.getCategory();
        this.tvNumber = movieRecommend2DataChildrenItem.getTvNumber();
        this.name = movieRecommend2DataChildrenItem.getName();
        this.isUpdateEpisode = StringUtils.booleanToInt(movieRecommend2DataChildrenItem.isUpdateTime());
    }

    public String getCategory() {
        return this.category;
    }

    public String getIdString() {
        return this.idString;
    }

    public int getIsUpdateEpisode() {
        return this.isUpdateEpisode;
    }

    public Rect getItemDecorationOutRect() {
        return this.itemDecorationOutRect;
    }

    public int getItemHeight() {
        return this.itemHeight;
    }

    public int getItemWidth() {
        return this.itemWidth;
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

    public String getScore() {
        return this.score;
    }

    public int getSectionIndex() {
        return this.sectionIndex;
    }

    public int getSerializeStatus() {
        return this.serializeStatus;
    }

    public int getSpanSize() {
        return this.spanSize;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleImageUrl() {
        return this.titleImageUrl;
    }

    public int getTvNumber() {
        return this.tvNumber;
    }

    /**
     * A plain String that no constructor sets, so it is null until setType is called.
     */
    public String getType() {
        return this.type;
    }

    public String getTypeTitle() {
        return this.typeTitle;
    }

    /**
     * Never null unless setViewItemType was passed null, because of the sixImage default.
     */
    public HomeMovieRecommend2ShowType getViewItemType() {
        return this.viewItemType;
    }

    public boolean isFocus() {
        return this.isFocus;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public boolean isShowTitle() {
        return this.isShowTitle;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFocus(boolean focus) {
        this.isFocus = focus;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setIsUpdateEpisode(int isUpdateEpisode) {
        this.isUpdateEpisode = isUpdateEpisode;
    }

    /**
     * Stores the given Rect reference itself, so later changes to that Rect show through
     * getItemDecorationOutRect.
     */
    public void setItemDecorationOutRect(Rect rect) {
        this.itemDecorationOutRect = rect;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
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

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public void setSerializeStatus(int serializeStatus) {
        this.serializeStatus = serializeStatus;
    }

    public void setShowTitle(boolean showTitle) {
        this.isShowTitle = showTitle;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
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

    public void setViewItemType(HomeMovieRecommend2ShowType movieRecommend2ShowType) {
        this.viewItemType = movieRecommend2ShowType;
    }
}
