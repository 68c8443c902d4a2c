package com.jaltetor.tv.movie.model.result;

import json.JsonField;

public class WorldCupListItemResult {

    @JsonField("awayTeamLogo")
    private String awayTeamLogo;

    @JsonField("awayTeamName")
    private String awayTeamName;

    /**
     * The scores and matchTime are primitives. If they are never set they stay 0, which looks the
     * same as a real 0.
     */
    @JsonField("awayTeamScore")
    private int awayTeamScore;

    @JsonField("eventsId")
    private String eventsId;

    @JsonField("eventsName")
    private String eventsName;

    @JsonField("eventsType")
    private String eventsType;

    @JsonField("homeTeamLogo")
    private String homeTeamLogo;

    @JsonField("homeTeamName")
    private String homeTeamName;

    @JsonField("homeTeamScore")
    private int homeTeamScore;

    @JsonField("id")
    private String id;

    /**
     * matchTime is a long and is stored exactly as given; no unit conversion happens here.
     */
    @JsonField("matchTime")
    private long matchTime;

    @JsonField("name")
    private String name;

    @JsonField("playType")
    private String playType;

    @JsonField("playUrl")
    private String playUrl;

    /**
     * statusOnOff is held as a String, not a boolean, so any text value can be stored, not just
     * two states.
     */
    @JsonField("statusOnOff")
    private String statusOnOff;

    @JsonField("statusStr")
    private String statusStr;

    public String getAwayTeamLogo() {
        return this.awayTeamLogo;
    }

    public String getAwayTeamName() {
        return this.awayTeamName;
    }

    public int getAwayTeamScore() {
        return this.awayTeamScore;
    }

    public String getEventsId() {
        return this.eventsId;
    }

    public String getEventsName() {
        return this.eventsName;
    }

    public String getEventsType() {
        return this.eventsType;
    }

    public String getHomeTeamLogo() {
        return this.homeTeamLogo;
    }

    public String getHomeTeamName() {
        return this.homeTeamName;
    }

    public int getHomeTeamScore() {
        return this.homeTeamScore;
    }

    public String getId() {
        return this.id;
    }

    public long getMatchTime() {
        return this.matchTime;
    }

    public String getName() {
        return this.name;
    }

    public String getPlayType() {
        return this.playType;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public String getStatusOnOff() {
        return this.statusOnOff;
    }

    public String getStatusStr() {
        return this.statusStr;
    }

    public void setAwayTeamLogo(String paramString) {
        this.awayTeamLogo = paramString;
    }

    public void setAwayTeamName(String paramString) {
        this.awayTeamName = paramString;
    }

    public void setAwayTeamScore(int paramInt) {
        this.awayTeamScore = paramInt;
    }

    public void setEventsId(String paramString) {
        this.eventsId = paramString;
    }

    public void setEventsName(String paramString) {
        this.eventsName = paramString;
    }

    public void setEventsType(String paramString) {
        this.eventsType = paramString;
    }

    public void setHomeTeamLogo(String paramString) {
        this.homeTeamLogo = paramString;
    }

    public void setHomeTeamName(String paramString) {
        this.homeTeamName = paramString;
    }

    public void setHomeTeamScore(int paramInt) {
        this.homeTeamScore = paramInt;
    }

    public void setId(String paramString) {
        this.id = paramString;
    }

    public void setMatchTime(long paramLong) {
        this.matchTime = paramLong;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public void setPlayType(String paramString) {
        this.playType = paramString;
    }

    public void setPlayUrl(String paramString) {
        this.playUrl = paramString;
    }

    public void setStatusOnOff(String paramString) {
        this.statusOnOff = paramString;
    }

    public void setStatusStr(String paramString) {
        this.statusStr = paramString;
    }
}
