/*
 * Holds one match entry read by Gson: the event it belongs to, both teams' names, logos and
 * scores, the match time, a play type and play URL, and two status strings. Each field is bound
 * through @SerializedName to a JSON key of the same spelling, so renaming a Java field leaves the
 * JSON format unchanged, while editing an annotation value changes which key is read. The class
 * has only field accessors and no logic. A key missing from the JSON leaves String fields null and
 * the numeric fields at 0.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

public class WorldCupListItemResult {

    @SerializedName("awayTeamLogo")
    private String awayTeamLogo;

    @SerializedName("awayTeamName")
    private String awayTeamName;

    /**
     * A primitive int, so an absent score reads back as 0, the same as a real score of zero;
     * homeTeamScore behaves the same way.
     */
    @SerializedName("awayTeamScore")
    private int awayTeamScore;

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

    /**
     * id and eventsId come from separate keys, and the class does not link or check them against
     * each other.
     */
    @SerializedName("id")
    private String id;

    /**
     * Stored exactly as received; the class applies no unit or time-zone conversion.
     */
    @SerializedName("matchTime")
    private long matchTime;

    @SerializedName("name")
    private String name;

    @SerializedName("playType")
    private String playType;

    @SerializedName("playUrl")
    private String playUrl;

    /**
     * Kept as a String rather than a boolean, so whatever token the JSON holds is stored without
     * interpretation.
     */
    @SerializedName("statusOnOff")
    private String statusOnOff;

    @SerializedName("statusStr")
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
