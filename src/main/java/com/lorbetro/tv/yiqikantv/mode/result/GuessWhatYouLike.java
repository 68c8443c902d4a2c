/*
 * Carries one suggested title (id, name, picture) on top of the BaseMovieItemResult fields and
 * moves it through an Android Parcel. writeToParcel and readFromParcel must use one field order,
 * and CREATOR rebuilds an item by reading into a fresh instance. The select and focus flags are
 * changed only by their setters and are never written to the parcel, so an item read back has both
 * false.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One title of movie/getGuessWhatYouLike; isSelect and isFocus are view state only.
 */
public class GuessWhatYouLike extends BaseMovieItemResult {

    private String movieId;
    private String name;
    private String pic;
    private boolean isSelect;
    private boolean isFocus;

    public String getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        this.isFocus = focus;
    }

    /**
     * The base part first, then movieId, name and pic; readFromParcel reads the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(movieId);
        dest.writeString(name);
        dest.writeString(pic);
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Reads the base fields first, as writeToParcel writes them first; reading movieId before
        // them would shift every value by one slot.
        super.readFromParcel(in);
        this.movieId = in.readString();
        this.name = in.readString();
        this.pic = in.readString();
    }

    public static final Parcelable.Creator<GuessWhatYouLike> CREATOR = new Parcelable.Creator<GuessWhatYouLike>() {
        @Override
        public GuessWhatYouLike createFromParcel(Parcel in) {
            // The fields are filled afterwards by readFromParcel, so this needs only the
            // no-argument constructor.
            GuessWhatYouLike item = new GuessWhatYouLike();
            item.readFromParcel(in);
            return item;
        }

        @Override
        public GuessWhatYouLike[] newArray(int size) {
            return new GuessWhatYouLike[size];
        }
    };
}
