/*
 * Holds one sports event record that Gson reads from JSON. It has the two teams' names, logos and
 * scores, the event id, name and type, a match time, a play type and play url, and status strings.
 * Its scheduleSource field nests a SportDetailResultScheduleSource, which holds a list of named
 * play sources, each with its own url list and url info list. One event can therefore carry a
 * direct playUrl here and more addresses deeper in the tree. Every field is a plain value with a
 * getter and setter and no checks.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

public class SportDetailResult {

    @SerializedName("awayTeamLogo")
    private String awayTeamLogo;

    @SerializedName("awayTeamName")
    private String awayTeamName;

    /**
     * Scores are primitive ints, so a missing score reads as 0, the same as a real score of zero,
     * and the class cannot show that a score is absent.
     */
    @SerializedName("awayTeamScore")
    private int awayTeamScore;

    @SerializedName("collectionId")
    private String collectionId;

    @SerializedName("eventsId")
    private String eventsId;

    @SerializedName("eventsName")
    private String eventsName;

    @SerializedName("eventsType")
    private String eventsType;

    @SerializedName("homeTeamLogo")
    private String homeTeamLogo;

    @SerializedName("homeTeamName")
    private String homeTeamName;

    @SerializedName("homeTeamScore")
    private int homeTeamScore;

    @SerializedName("id")
    private String id;

    /**
     * A long whose unit is not fixed here; a missing "matchTime" gives 0.
     */
    @SerializedName("matchTime")
    private long matchTime;

    @SerializedName("name")
    private String name;

    /**
     * playType also appears in SportDetailResultScheduleSource, bound to the same JSON key name;
     * the two are separate fields and nothing here keeps them equal.
     */
    @SerializedName("playType")
    private String playType;

    @SerializedName("playUrl")
    private String playUrl;

    /**
     * Null when the JSON has no "scheduleSource" object, so a call to
     * getScheduleSource().getPlaySourceList() needs a null check at this level first.
     */
    @SerializedName("scheduleSource")
    private SportDetailResultScheduleSource scheduleSource;

    /**
     * statusOnOff and statusStr are both Strings taken exactly as sent; this class does no parsing
     * or comparison on them.
     */
    @SerializedName("statusOnOff")
    private String statusOnOff;

    @SerializedName("statusStr")
    private String statusStr;

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getEventsId() {
        return eventsId;
    }

    public String getEventsName() {
        return eventsName;
    }

    public String getEventsType() {
        return eventsType;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getId() {
        return id;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getName() {
        return name;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public SportDetailResultScheduleSource getScheduleSource() {
        return scheduleSource;
    }

    public String getStatusOnOff() {
        return statusOnOff;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setAwayTeamLogo(String awayTeamLogo) {
        this.awayTeamLogo = awayTeamLogo;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setAwayTeamScore(int awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setEventsId(String eventsId) {
        this.eventsId = eventsId;
    }

    public void setEventsName(String eventsName) {
        this.eventsName = eventsName;
    }

    public void setEventsType(String eventsType) {
        this.eventsType = eventsType;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setScheduleSource(SportDetailResultScheduleSource scheduleSource) {
        this.scheduleSource = scheduleSource;
    }

    public void setStatusOnOff(String statusOnOff) {
        this.statusOnOff = statusOnOff;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
