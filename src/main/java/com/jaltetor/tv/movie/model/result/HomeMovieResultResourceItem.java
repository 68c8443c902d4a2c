/*
 * Represents one movie in a home-page section, filled by Gson from name, movieId and pic and
 * passed between Android components as a Parcelable. BaseMovieItemResult reads and writes its own
 * state first. This class then writes name, movieId and pic in that order, and both the Parcel
 * constructor and readFromParcel read them back in the same order after the parent. Any added
 * field must take the same position in all three methods.
 */
package com.jaltetor.tv.movie.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbetro.tv.yiqikantv.mode.result.BaseMovieItemResult;

import com.google.gson.annotations.SerializedName;

/**
 * 首页电影模块的某个电影
 */
public class HomeMovieResultResourceItem extends BaseMovieItemResult {

    /**
     * CREATOR builds instances through this constructor. It runs the parent's Parcel constructor
     * before reading the three strings, matching the order in writeToParcel.
     */
    protected HomeMovieResultResourceItem(Parcel in) {
        super(in);
        this.name = in.readString();
        this.movieId = in.readString();
        this.pic = in.readString();
    }

    /**
     * 电影名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 电影ID
     */
    @SerializedName("movieId")
    private String movieId;

    /**
     * 封面
     */
    @SerializedName("pic")
    private String pic;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance with the same sequence as the Parcel constructor. Changing one
     * without the other would put the strings into the wrong fields.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);

        this.name = source.readString();
        this.movieId = source.readString();
        this.pic = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(name);
        dest.writeString(movieId);
        dest.writeString(pic);
    }

    /**
     * Gson can use this no-arg constructor. The three fields stay null until they are set or
     * filled from JSON.
     */
    public HomeMovieResultResourceItem() {
        super();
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

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * createFromParcel rebuilds an item through the Parcel constructor, while newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<HomeMovieResultResourceItem> CREATOR = new Parcelable.Creator<HomeMovieResultResourceItem>() {


        @Override
        public HomeMovieResultResourceItem createFromParcel(Parcel source) {
            return new HomeMovieResultResourceItem(source);
        }

        @Override
        public HomeMovieResultResourceItem[] newArray(int size) {
            return new HomeMovieResultResourceItem[size];
        }

    };

}
