/*
 * Holds a title and type string plus lists of HomeMovieResources and HomeBanner entries. Only
 * title and type travel through an Android Parcel, in that order. The resources and banners lists
 * are filled through their setters and appear in toString.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeMovie implements Parcelable {

    private String title;
    private String type;

    private List<HomeMovieResources> resources;

    private List<HomeBanner> banners;

    /**
     * Reads title, then type, the same order writeToParcel writes them; changing one side without
     * the other would shift every later read.
     */
    protected HomeMovie(Parcel in) {
        title = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a HomeMovie through the protected Parcel constructor; newArray only allocates an
     * array of the given size with null slots.
     */
    public static final Creator<HomeMovie> CREATOR = new Creator<HomeMovie>() {
        @Override
        public HomeMovie createFromParcel(Parcel in) {
            return new HomeMovie(in);
        }

        @Override
        public HomeMovie[] newArray(int size) {
            return new HomeMovie[size];
        }
    };

    public List<HomeBanner> getBanners() {
        return banners;
    }

    public List<HomeMovieResources> getResources() {
        return resources;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBanners(List<HomeBanner> banners) {
        this.banners = banners;
    }

    public void setResources(List<HomeMovieResources> resources) {
        this.resources = resources;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "HomeMovie{" +
                "title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", resources=" + resources +
                ", banners=" + banners +
                '}';
    }
}
