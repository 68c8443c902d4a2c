/*
 * Parcelable model for one home category tile. It is built either from a local
 * HomeMovieCategoryType with a drawable resource, marked OldMovieFilter, or from a server
 * MovieHomeLabelResult with filter options and an image URL, marked NewMovieFilter. writeToParcel,
 * the Parcel constructor and readFromParcel share one field order, and each enum is sent as its
 * ordinal, or -1 for null. optionFreeType and isOldTitle are left out of the parcel, so a copy
 * read back has null and false for them.
 */
package com.jaltetor.tv.movie.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.IdGenerator;

import com.jaltetor.tv.movie.model.enums.HomeCategory2Type;
import com.jaltetor.tv.movie.model.enums.HomeMovieCategoryType;
import com.jaltetor.tv.movie.model.result.MovieHomeLabelResult;

import app.movie.core.CategoryFilter;
import app.movie.core.MovieCategoryIconMap;

public class HomeCategory2Item implements Parcelable {

    /**
     * Holds a fresh random id by default; both value constructors and both parcel readers
     * overwrite it.
     */
    private String idString = IdGenerator.newId();
    private HomeCategory2Type showType;
    private HomeMovieCategoryType oldMovieFilterType;
    /**
     * -1 means no local drawable; only the category constructor, the label constructor's icon
     * lookup, a parcel read or the setter change it.
     */
    private int localResId = -1;
    private String remoteImageUrl;
    private String name;
    /**
     * Stays 1 through both value constructors; only the setter or a parcel read changes it.
     */
    private int spanSize = 1;
    private String optionType;
    private String optionYear;
    private String optionArea;
    private String optionCategory;
    private String optionSort;
    private String optionFreeType;
    private Rect itemDecorationOutRect;
    private boolean isOldTitle;


    public HomeCategory2Item() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field in one of the three methods without the others shifts every later read onto the wrong
     * value.
     */
    protected HomeCategory2Item(Parcel in) {
        idString = in.readString();
        int tmpShowType = in.readInt();
        // -1 restores null, and any other int indexes values(). A stored 2 becomes the third
        // declared constant, so reordering the enum changes what existing parcels decode to.
        showType = tmpShowType == -1 ? null : HomeCategory2Type.values()[tmpShowType];
        int tmpOldMovieFilterType = in.readInt();
        oldMovieFilterType = tmpOldMovieFilterType == -1 ? null : HomeMovieCategoryType.values()[tmpOldMovieFilterType];
        name = in.readString();
        localResId = in.readInt();
        remoteImageUrl = in.readString();
        optionType = in.readString();
        optionYear = in.readString();
        optionArea = in.readString();
        optionCategory = in.readString();
        optionSort = in.readString();
        spanSize = in.readInt();
        itemDecorationOutRect = in.readParcelable(Rect.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances when reading the
     * class from a Parcel.
     */
    public static final Creator<HomeCategory2Item> CREATOR = new Creator<HomeCategory2Item>() {
        @Override
        public HomeCategory2Item createFromParcel(Parcel in) {
            return new HomeCategory2Item(in);
        }

        @Override
        public HomeCategory2Item[] newArray(int size) {
            return new HomeCategory2Item[size];
        }
    };

    /**
     * Refills an existing instance with the same reads as the Parcel constructor; optionFreeType
     * and isOldTitle keep whatever values they already had.
     */
    public void readFromParcel(Parcel parcel){
        idString = parcel.readString();
        int tmpShowType = parcel.readInt();
        showType = tmpShowType == -1 ? null : HomeCategory2Type.values()[tmpShowType];
        int tmpOldMovieFilterType = parcel.readInt();
        oldMovieFilterType = tmpOldMovieFilterType == -1 ? null : HomeMovieCategoryType.values()[tmpOldMovieFilterType];
        name = parcel.readString();
        localResId = parcel.readInt();
        remoteImageUrl = parcel.readString();
        optionType = parcel.readString();
        optionYear = parcel.readString();
        optionArea = parcel.readString();
        optionCategory = parcel.readString();
        optionSort = parcel.readString();
        spanSize = parcel.readInt();
        itemDecorationOutRect = parcel.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(idString);
        // Ordinals depend on declaration order, so the writer and the reader must use the same
        // enum definition.
        parcel.writeInt(showType == null ? -1 : showType.ordinal());
        parcel.writeInt(oldMovieFilterType == null ? -1 : oldMovieFilterType.ordinal());
        parcel.writeString(name);
        parcel.writeInt(localResId);
        parcel.writeString(remoteImageUrl);
        parcel.writeString(optionType);
        parcel.writeString(optionYear);
        parcel.writeString(optionArea);
        parcel.writeString(optionCategory);
        parcel.writeString(optionSort);
        parcel.writeInt(spanSize);
        // A null Rect is written as a null marker and comes back null from readParcelable.
        parcel.writeParcelable(itemDecorationOutRect, i);
    }



    /**
     * Uses the category's value as the id, so two items for the same category share an id instead
     * of getting random ones. spanSize stays 1, and the option fields stay null.
     */
    public HomeCategory2Item(HomeMovieCategoryType category, int resId, Rect rect) {

        idString = category.getValue();
        showType = HomeCategory2Type.OldMovieFilter;
        oldMovieFilterType = category;
        name = category.getDescription();
        localResId = resId;
        itemDecorationOutRect = rect;
    }

    /**
     * Copies the label's id, name, image URL and filter options. The local icon and isOldTitle are
     * both looked up by the label name, and oldMovieFilterType stays null.
     */
    @Deprecated
    public HomeCategory2Item(MovieHomeLabelResult movieHomeLabelResult, Rect rect) {

        idString = movieHomeLabelResult.getId();
        showType = HomeCategory2Type.NewMovieFilter;
        name = movieHomeLabelResult.getName();
        remoteImageUrl = movieHomeLabelResult.getRemoteImageUrl();
        localResId = MovieCategoryIconMap.getInstance().getIconRes(movieHomeLabelResult.getName());

        optionCategory = movieHomeLabelResult.getMovieCategory();
        optionType = movieHomeLabelResult.getOptionType();
        optionArea = movieHomeLabelResult.getOptionArea();
        optionYear = movieHomeLabelResult.getOptionYear();
        optionSort = movieHomeLabelResult.getOptionSort();

        itemDecorationOutRect = rect;
        isOldTitle = CategoryFilter.getInstance().isKnownCategory(movieHomeLabelResult.getName());
    }

    public String getIdString() {
        return idString;
    }

    public HomeCategory2Type getShowType() {
        return showType;
    }

    public HomeMovieCategoryType getOldMovieFilterType() {
        return oldMovieFilterType;
    }

    public int getLocalResId() {
        return localResId;
    }

    public String getRemoteImageUrl() {
        return remoteImageUrl;
    }

    public String getName() {
        return name;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getOptionYear() {
        return optionYear;
    }

    public String getOptionArea() {
        return optionArea;
    }

    public String getOptionCategory() {
        return optionCategory;
    }

    public String getOptionSort() {
        return optionSort;
    }

    /**
     * Set only through setOptionFreeType; no constructor fills it and parcels do not carry it.
     */
    public String getOptionFreeType() {
        return optionFreeType;
    }

    public Rect getItemDecorationOutRect() {
        return itemDecorationOutRect;
    }

    /**
     * True only when the label constructor's CategoryFilter check matched or setOldTitle set it; a
     * parcel read into a new instance always gives false.
     */
    public boolean isOldTitle() {
        return isOldTitle;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setShowType(HomeCategory2Type showType) {
        this.showType = showType;
    }

    public void setOldMovieFilterType(HomeMovieCategoryType oldMovieFilterType) {
        this.oldMovieFilterType = oldMovieFilterType;
    }

    public void setLocalResId(int localResId) {
        this.localResId = localResId;
    }

    public void setRemoteImageUrl(String remoteImageUrl) {
        this.remoteImageUrl = remoteImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setOptionYear(String optionYear) {
        this.optionYear = optionYear;
    }

    public void setOptionArea(String optionArea) {
        this.optionArea = optionArea;
    }

    public void setOptionCategory(String optionCategory) {
        this.optionCategory = optionCategory;
    }

    public void setOptionSort(String optionSort) {
        this.optionSort = optionSort;
    }

    public void setOptionFreeType(String optionFreeType) {
        this.optionFreeType = optionFreeType;
    }

    public void setItemDecorationOutRect(Rect itemDecorationOutRect) {
        this.itemDecorationOutRect = itemDecorationOutRect;
    }

    public void setOldTitle(boolean oldTitle) {
        isOldTitle = oldTitle;
    }
    
}
