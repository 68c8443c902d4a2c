/*
 * Holds one movie entry: id, picture, name, score and five parent option strings. It moves through
 * an Android Parcel on top of the fields of BaseMovieItemResult. writeToParcel, readFromParcel and
 * the Parcel constructor each handle the base class first through super, then the nine strings in
 * one fixed order, so all three must change together. CREATOR feeds the Parcel constructor, while
 * the no-argument constructor leaves every field null for setters to fill.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeMovieResources extends BaseMovieItemResult {
    private String movieId;

    private String pic;

    private String name;

    private String score;

    private String parentOptionCategory;
    private String parentOptionType;

    private String parentOptionYear;
    private String parentOptionArea;
    private String parentOptionSort;

    /**
     * Leaves every field of this class null; callers fill them through the setters.
     */
    public HomeMovieResources() {

    }

    /**
     * Refills an existing object rather than creating one, reading the base fields through super
     * first so the strings below start at the right position.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.movieId = in.readString();
        this.pic = in.readString();
        this.name = in.readString();
        this.score = in.readString();
        this.parentOptionCategory = in.readString();
        this.parentOptionType = in.readString();
        // Area is read before year because writeToParcel writes them in that order, which differs
        // from the field declaration order; swapping these two lines would silently exchange the
        // two values.
        this.parentOptionArea = in.readString();
        this.parentOptionYear = in.readString();
        this.parentOptionSort = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(movieId);
        dest.writeString(pic);
        dest.writeString(name);
        dest.writeString(score);
        dest.writeString(parentOptionCategory);
        dest.writeString(parentOptionType);
        // Area goes out before year; readFromParcel and the Parcel constructor both depend on this
        // order.
        dest.writeString(parentOptionArea);
        dest.writeString(parentOptionYear);
        dest.writeString(parentOptionSort);
    }

    /**
     * Same reads as readFromParcel, but used by CREATOR to build a new object; super(in) must
     * consume the base fields before these nine strings are read.
     */
    protected HomeMovieResources(Parcel in) {
        super(in);
        this.movieId = in.readString();
        this.pic = in.readString();
        this.name = in.readString();
        this.score = in.readString();
        this.parentOptionCategory = in.readString();
        this.parentOptionType = in.readString();
        this.parentOptionArea = in.readString();
        this.parentOptionYear = in.readString();
        this.parentOptionSort = in.readString();
    }

    public static final Parcelable.Creator<HomeMovieResources> CREATOR = new Parcelable.Creator<HomeMovieResources>() {
        @Override
        public HomeMovieResources createFromParcel(Parcel in) {
            return new HomeMovieResources(in);
        }

        @Override
        public HomeMovieResources[] newArray(int size) {
            return new HomeMovieResources[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public String getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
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

    public String getPic() {
        return pic;
    }

    /**
     * Overrides the base class accessor, so a call through a BaseMovieItemResult reference returns
     * the score stored here.
     */
    @Override
    public String getScore() {
        return score;
    }


    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public void setScore(String score) {
        this.score = score;
    }
}
