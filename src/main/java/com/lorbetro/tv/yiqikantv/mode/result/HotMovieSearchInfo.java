/*
 * Wraps a single name string and parcels it as one string, so the read and the write stay in step.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

import android.os.Parcel;
import android.os.Parcelable;

public class HotMovieSearchInfo implements Parcelable {

    private String name;
    /**
     * The only constructor reads from a Parcel, so outside this package and its subclasses
     * instances come from CREATOR rather than from new.
     */
    protected HotMovieSearchInfo(Parcel in) {
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotMovieSearchInfo> CREATOR = new Creator<HotMovieSearchInfo>() {
        @Override
        public HotMovieSearchInfo createFromParcel(Parcel in) {
            return new HotMovieSearchInfo(in);
        }

        @Override
        public HotMovieSearchInfo[] newArray(int size) {
            return new HotMovieSearchInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "HotMovieSearchInfo{" +
                "name='" + name + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
