/*
 * Carries one play-history record for Gson: what was played, how long, its time bounds and a sign
 * with ts. Every field has an explicit @SerializedName equal to its Java name, so renaming a field
 * in code keeps the JSON key unless the annotation is changed too. The numeric fields are
 * primitives, so any time or duration left unset goes out as 0 rather than being omitted.
 */
package com.lorbetro.tv.yiqikantv.mode.request;

import com.google.gson.annotations.SerializedName;

public class AddPlayHistoryRequest {
    @SerializedName("duration")
    private long duration;
    @SerializedName("durationTime")
    private long durationTime;
    @SerializedName("endTime")
    private long endTime;
    /**
     * Takes any string; keys from PlayHistoryType.getValue, such as "Movie", fit it, but nothing
     * here checks the value.
     */
    @SerializedName("historyType")
    private String historyType;
    /**
     * Int flag that stays 0 until it is set.
     */
    @SerializedName("isSchedule")
    private int isSchedule;
    /**
     * Also takes any string, for example a PlayType key like "Web"; no check is made here.
     */
    @SerializedName("moviePlayType")
    private String moviePlayType;
    /**
     * The JSON key is spelled exactly like the field, final m included, so the two must change
     * together.
     */
    @SerializedName("onlyIdentificationm")
    private String onlyIdentificationm;
    @SerializedName("playEndTime")
    private long playEndTime;
    @SerializedName("playItem")
    private String playItem;
    @SerializedName("playStartTime")
    private long playStartTime;
    /**
     * sign and ts are set separately; nothing in this class derives one from the other.
     */
    @SerializedName("sign")
    private String sign;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("targetId")
    private String targetId;
    @SerializedName("ts")
    private long ts;

    public long getDuration() {
        return duration;
    }

    public long getDurationTime() {
        return durationTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getHistoryType() {
        return historyType;
    }

    public int getIsSchedule() {
        return isSchedule;
    }

    public String getMoviePlayType() {
        return moviePlayType;
    }

    public String getOnlyIdentificationm() {
        return onlyIdentificationm;
    }

    public long getPlayEndTime() {
        return playEndTime;
    }

    public String getPlayItem() {
        return playItem;
    }

    public long getPlayStartTime() {
        return playStartTime;
    }

    public String getSign() {
        return sign;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public long getTs() {
        return ts;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHistoryType(String historyType) {
        this.historyType = historyType;
    }

    public void setIsSchedule(int isSchedule) {
        this.isSchedule = isSchedule;
    }

    public void setMoviePlayType(String moviePlayType) {
        this.moviePlayType = moviePlayType;
    }

    public void setOnlyIdentificationm(String onlyIdentificationm) {
        this.onlyIdentificationm = onlyIdentificationm;
    }

    public void setPlayEndTime(long playEndTime) {
        this.playEndTime = playEndTime;
    }

    public void setPlayItem(String playItem) {
        this.playItem = playItem;
    }

    public void setPlayStartTime(long playStartTime) {
        this.playStartTime = playStartTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
