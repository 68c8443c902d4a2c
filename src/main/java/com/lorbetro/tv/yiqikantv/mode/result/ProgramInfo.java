/*
 * Describes one program with a name, two long times, an int play state, a play URL and two boolean
 * flags, and carries it through an Android Parcel. writeToParcel and the Parcel constructor share
 * one field order. The booleans travel as single bytes because Parcel is written here with
 * writeByte. The no-argument constructor serves callers that build instances through setters, with
 * both flags starting false.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgramInfo implements Parcelable {

    private String name;
    private long programTime;
    private long startTime;
    private int playState;

    /**
     * Both flags default to false and are part of the parcel, so their state survives a round
     * trip.
     */
    private boolean isSelecte = false;
    private String playUrl;

    private boolean isLiveing = false;

    public ProgramInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(programTime);
        dest.writeLong(startTime);
        dest.writeInt(playState);
        // True becomes byte 1 and false becomes byte 0; the reader turns any nonzero byte back
        // into true.
        dest.writeByte((byte) (isSelecte ? 1 : 0));
        dest.writeString(playUrl);
        dest.writeByte((byte) (isLiveing ? 1 : 0));
    }


    /**
     * Reads in exactly the order writeToParcel writes: name, programTime, startTime, playState,
     * isSelecte, playUrl, isLiveing. For example, a program written with isSelecte true puts byte
     * 1 in the parcel, which is read back as 1 != 0, that is true.
     */
    protected ProgramInfo(Parcel in) {
        name = in.readString();
        programTime = in.readLong();
        startTime = in.readLong();
        playState = in.readInt();
        isSelecte = in.readByte() != 0;
        playUrl = in.readString();
        isLiveing = in.readByte() != 0;
    }

    public static final Creator<ProgramInfo> CREATOR = new Creator<ProgramInfo>() {
        @Override
        public ProgramInfo createFromParcel(Parcel in) {
            return new ProgramInfo(in);
        }

        @Override
        public ProgramInfo[] newArray(int size) {
            return new ProgramInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public int getPlayState() {
        return playState;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getProgramTime() {
        return programTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isLiveing() {
        return isLiveing;
    }

    public boolean isSelecte() {
        return isSelecte;
    }

    public void setLiveing(boolean liveing) {
        isLiveing = liveing;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }


    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }


    public void setProgramTime(long programTime) {
        this.programTime = programTime;
    }

    public void setSelecte(boolean selecte) {
        isSelecte = selecte;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "ProgramInfo{" +
                "name='" + name + '\'' +
                ", programTime=" + programTime +
                ", startTime=" + startTime +
                ", playState=" + playState +
                ", isSelecte=" + isSelecte +
                ", playUrl='" + playUrl + '\'' +
                ", isLiveing=" + isLiveing +
                '}';
    }
}
