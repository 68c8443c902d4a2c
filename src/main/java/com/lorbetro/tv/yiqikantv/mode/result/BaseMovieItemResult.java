package com.lorbetro.tv.yiqikantv.mode.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The label data shared by movie list items: category, score, episode count, serialize status
 * and the update flag. Subclasses write this part to the parcel before their own fields.
 */
public class BaseMovieItemResult implements Parcelable {

    private String category;
    private String score;
    private int tvNumber;
    private int serializeStatus;
    private boolean updateTime;

    public BaseMovieItemResult() {
    }

    /**
     * Reads this class's part directly: subclasses override readFromParcel and read their own part
     * after this constructor returns.
     */
    protected BaseMovieItemResult(Parcel in) {
        this.category = in.readString();
        this.score = in.readString();
        this.tvNumber = in.readInt();
        this.serializeStatus = in.readInt();
        this.updateTime = in.readByte() != 0;
    }

    public void readFromParcel(Parcel in) {
        this.category = in.readString();
        this.score = in.readString();
        this.tvNumber = in.readInt();
        this.serializeStatus = in.readInt();
        this.updateTime = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(score);
        dest.writeInt(tvNumber);
        dest.writeInt(serializeStatus);
        dest.writeByte(updateTime ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategory() {
        return category;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getTvNumber() {
        return tvNumber;
    }

    public int getSerializeStatus() {
        return serializeStatus;
    }

    public boolean isUpdateTime() {
        return updateTime;
    }
}
