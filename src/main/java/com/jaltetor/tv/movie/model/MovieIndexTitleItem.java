/*
 * Represents one title entry on the home movie index. It holds a page and category type, a
 * description and value, select, focus and old-title flags, an optional label result and a remote
 * category string. The category constructor fills in the page type, value and description from a
 * HomeMovieCategoryType. It gives the My and Local_Category entries fixed ids, while items of
 * every other category keep a generated id.
 */
package com.jaltetor.tv.movie.model;

import app.util.IdGenerator;

import com.jaltetor.tv.movie.model.enums.HomeMovieCategoryType;
import com.jaltetor.tv.movie.model.enums.HomeMoviePageType;
import com.jaltetor.tv.movie.model.result.MovieHomeLabelResult;

public class MovieIndexTitleItem  {
    /**
     * Generated per instance. The category constructor overwrites it only for the My and
     * Local_Category types.
     */
    private String idString = IdGenerator.generateId();
    private  boolean isOldTitle = false;
    private boolean isSelect = false;
    private boolean isFocus = false;
    private HomeMoviePageType pageType;
    private HomeMovieCategoryType categoryType;
    private String description;
    private String  value;
    private MovieHomeLabelResult homeLabelResult;
    private String remoteMovieCategory;

    /**
     * Leaves the page type, category, value and description null for the caller to fill in through
     * setters.
     */
    public MovieIndexTitleItem(){}



    /**
     * Always sets pageType to Movie and takes value and description from the enum, so a null
     * categoryType throws NullPointerException at getValue. My becomes "local_my" and
     * Local_Category becomes "local_local_category". Two items built for either of these
     * categories therefore share an id, unlike items of other categories.
     */
    public MovieIndexTitleItem( HomeMovieCategoryType categoryType){
        this.pageType = HomeMoviePageType.Movie;
        this.categoryType = categoryType;
        this.value = categoryType.getValue();
        this.description = categoryType.getDescription();
        if (categoryType == HomeMovieCategoryType.My){
            idString = "local_my";
        }else if (categoryType == HomeMovieCategoryType.Local_Category){
            idString = "local_local_category";
        }
    }

    public HomeMovieCategoryType getCategoryType() {
        return categoryType;
    }

    public String getDescription() {
        return description;
    }

    public MovieHomeLabelResult getHomeLabelResult() {
        return homeLabelResult;
    }

    public String getIdString() {
        return idString;
    }

    public HomeMoviePageType getPageType() {
        return pageType;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isOldTitle() {
        return isOldTitle;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getValue() {
        return value;
    }

    public void setCategoryType(HomeMovieCategoryType categoryType) {
        this.categoryType = categoryType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setHomeLabelResult(MovieHomeLabelResult homeLabelResult) {
        this.homeLabelResult = homeLabelResult;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setOldTitle(boolean oldTitle) {
        isOldTitle = oldTitle;
    }

    public void setPageType(HomeMoviePageType pageType) {
        this.pageType = pageType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemoteMovieCategory() {
        return remoteMovieCategory;
    }

    public void setRemoteMovieCategory(final String remoteMovieCategory) {
        this.remoteMovieCategory = remoteMovieCategory;
    }
}
