/*
 * Holds one search hit: people and area details, name, picture, id, year and a category, plus
 * three flags, isFavorite, isSelect and isFocus. It extends BaseMovieItemResult and moves through
 * an Android Parcel. writeToParcel, readFromParcel and the Parcel constructor each handle the base
 * fields first through super, then this class's fields in one shared order. Gson annotations are
 * imported, and movieCategory carries an explicit JSON name.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchMovieInfoByKey extends BaseMovieItemResult {

    private String actress;
    private String area;
    private String director;
    private String name;
    private String pic;
    private String movieId;
    private String year;
    private boolean isFavorite;

    /**
     * SerializedName pins the JSON key to movieCategory, so renaming the field would keep Gson
     * reading the same key.
     */
    @SerializedName("movieCategory")
    private String movieCategory;

    /**
     * Both default to false and, unlike the flags in SearchOptionChild, travel through the parcel,
     * so their values survive a round trip.
     */
    private boolean isSelect = false;
    private boolean isFocus = false;

    /**
     * Leaves every string null and every flag false; used when the object is built through setters
     * or filled later by readFromParcel.
     */
    public SearchMovieInfoByKey() {
    }

    /**
     * Refills this object in the order writeToParcel uses: base fields, seven strings, the
     * isFavorite byte, movieCategory, then the isSelect and isFocus bytes. Moving movieCategory
     * would misread every byte after it.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.actress = in.readString();
        this.area = in.readString();
        this.director = in.readString();
        this.name = in.readString();
        this.pic = in.readString();
        this.movieId = in.readString();
        this.year = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.movieCategory = in.readString();
        isSelect = in.readByte() != 0;
        isFocus = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.actress);
        dest.writeString(this.area);
        dest.writeString(this.director);
        dest.writeString(this.name);
        dest.writeString(this.pic);
        dest.writeString(this.movieId);
        dest.writeString(this.year);
        // Each boolean goes out as one byte, 1 for true and 0 for false. For example, isFavorite
        // true, isSelect false and isFocus true write 1 before movieCategory and 0, 1 after it,
        // and the readers map each nonzero byte back to true.
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.movieCategory);
        dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(isFocus ? (byte) 1 : (byte) 0);
    }
    /**
     * Builds a new object for CREATOR with the same reads as readFromParcel; both must change
     * together with writeToParcel.
     */
    protected SearchMovieInfoByKey(Parcel in) {
        super(in);
        this.actress = in.readString();
        this.area = in.readString();
        this.director = in.readString();
        this.name = in.readString();
        this.pic = in.readString();
        this.movieId = in.readString();
        this.year = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.movieCategory = in.readString();
        isSelect = in.readByte() != 0;
        isFocus = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SearchMovieInfoByKey> CREATOR = new Parcelable.Creator<SearchMovieInfoByKey>() {
        @Override
        public SearchMovieInfoByKey createFromParcel(Parcel in) {
            return new SearchMovieInfoByKey(in);
        }

        @Override
        public SearchMovieInfoByKey[] newArray(int size) {
            return new SearchMovieInfoByKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActress() {
        return actress;
    }

    public String getArea() {
        return area;
    }

    public String getDirector() {
        return director;
    }

    public String getMovieCategory() {
        return movieCategory;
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

    public String getYear() {
        return year;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setActress(String actress) {
        this.actress = actress;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setMovieCategory(String movieCategory) {
        this.movieCategory = movieCategory;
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

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
