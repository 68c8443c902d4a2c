/*
 * Groups a title with a list of HotMovieSearchInfo entries and parcels both, writing the list
 * before the title. The list goes out through writeTypedList and comes back through
 * createTypedArrayList with HotMovieSearchInfo.CREATOR. Each element is therefore parceled by its
 * own writeToParcel and rebuilt by its own Parcel constructor.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotMovieSearchResult implements Parcelable {
    private List<HotMovieSearchInfo> list;
    private String title;

    protected HotMovieSearchResult(Parcel in) {
        // A null list written by writeTypedList comes back as null here, and an empty list comes
        // back as an empty ArrayList.
        list = in.createTypedArrayList(HotMovieSearchInfo.CREATOR);
        title = in.readString();
    }

    public static final Creator<HotMovieSearchResult> CREATOR = new Creator<HotMovieSearchResult>() {
        @Override
        public HotMovieSearchResult createFromParcel(Parcel in) {
            return new HotMovieSearchResult(in);
        }

        @Override
        public HotMovieSearchResult[] newArray(int size) {
            return new HotMovieSearchResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<HotMovieSearchInfo> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<HotMovieSearchInfo> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "HotMovieSearchResult{" +
                "list=" + list +
                ", title='" + title + '\'' +
                '}';
    }
}
