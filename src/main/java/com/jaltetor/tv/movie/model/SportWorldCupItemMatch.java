/*
 * Holds one match row of the world cup list, filled from a WorldCupListItemResult. Unlike
 * SportDetail, scores are kept as strings and a showName label is derived for display. The status
 * pair is derived the same way as there, from the status switch and the status text. Derived
 * values are computed once in the constructor, and the setters never recompute them.
 */
package com.jaltetor.tv.movie.model;

import app.util.IdGenerator;
import app.util.StringUtils;

import com.jaltetor.tv.movie.model.enums.WorldCupMatchStatusType;
import com.jaltetor.tv.movie.model.result.WorldCupListItemResult;

/**
 * 体育 世界杯 子集
 */
public class SportWorldCupItemMatch {

    /**
     * 唯一
     */
    private String idString = IdGenerator.generateId();

    /**
     * Stays UnKnow when the result is null; otherwise the status block at the end of the
     * constructor replaces it.
     */
    private WorldCupMatchStatusType statusType = WorldCupMatchStatusType.UnKnow;

    /**
     * 本地资源id
     */
    private String remoteId;

    /**
     * 本地资源的在远程对应的资源id
     */
    private String remoteEventsId;

    /**
     * 比赛时间
     */
    private long eventStartTime;

    /**
     * 比赛场次
     */
    private String numberOfMatches;

    /**
     * 主队 名字
     */
    private String homeName;

    /**
     * 主队 图标
     */
    private String homeLogo;

    /**
     * 主队 分数
     */
    private String homeScore;

    /**
     * 客队 名字
     */
    private String awayName;

    /**
     * 客队 图标
     */
    private String awayLogo;

    /**
     * 客队 分数
     */
    private String awayScore;

    /**
     * 比赛状态
     */
    private String statusString;

    /**
     *  接受时间
     */
    private long recommendDateTime;

    /**
     * Set from the result's status switch through parseIntOrDefault and isOne. It decides which
     * lookup fills statusType.
     */
    private boolean isOverStatus;

    /**
     * 显示名字 专用于业务
     */
    private String showName;

    /**
     * All fields keep their initializers: showName, the scores and the status text stay null, and
     * statusType stays UnKnow.
     */
    public SportWorldCupItemMatch() {

    }

    public SportWorldCupItemMatch(WorldCupListItemResult worldCupListItemResult) {
        // Returns early on null, giving the same state as the no-argument constructor.
        if (worldCupListItemResult == null) {
            return;
        }

        this.remoteId = worldCupListItemResult.getId();

        this.remoteEventsId = worldCupListItemResult.getEventsId();

        this.eventStartTime = worldCupListItemResult.getMatchTime();

        this.numberOfMatches = worldCupListItemResult.getName();

        this.homeName = worldCupListItemResult.getHomeTeamName();

        this.homeLogo = worldCupListItemResult.getHomeTeamLogo();

        // Scores are turned into text with String.valueOf, so a home score of 2 is stored as "2";
        // the away score below is handled the same way.
        this.homeScore = String.valueOf(worldCupListItemResult.getHomeTeamScore());

        this.awayName = worldCupListItemResult.getAwayTeamName();

        this.awayLogo = worldCupListItemResult.getAwayTeamLogo();

        this.awayScore = String.valueOf(worldCupListItemResult.getAwayTeamScore());

        this.statusString = worldCupListItemResult.getStatusStr();

        // Must stay after numberOfMatches is assigned. nullToEmpty is applied before replace, and
        // every 组第 pair gets a newline inserted between 组 and 第, so "A组第1场" becomes "A组\n第1场".
        // Labels without that pair are unchanged.
        this.showName = StringUtils.nullToEmpty(this.numberOfMatches).replace("组第", "组\n第");

        // Reads the statusString set above, so this block must stay below that assignment. When
        // the switch is on, the received text is replaced by the description of the type that
        // overStatusType picks.
        isOverStatus = StringUtils.isOne(StringUtils.parseIntOrDefault(worldCupListItemResult.getStatusOnOff()));
        if (isOverStatus) {
            this.statusType = WorldCupMatchStatusType.overStatusType(this.statusString);
            this.statusString = this.statusType.getDescription();
        } else {
            // Otherwise the received text is kept and only matched to a type.
            this.statusType = WorldCupMatchStatusType.valueOfValueOrDescription(statusString);
        }
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public long getEventStartTime() {
        return eventStartTime;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getIdString() {
        return idString;
    }

    public String getNumberOfMatches() {
        return numberOfMatches;
    }

    public long getRecommendDateTime() {
        return recommendDateTime;
    }

    public String getRemoteEventsId() {
        return remoteEventsId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public String getShowName() {
        return showName;
    }

    public String getStatusString() {
        return statusString;
    }

    public WorldCupMatchStatusType getStatusType() {
        return statusType;
    }

    public boolean isOverStatus() {
        return isOverStatus;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public void setEventStartTime(long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setNumberOfMatches(String numberOfMatches) {
        this.numberOfMatches = numberOfMatches;
    }

    public void setOverStatus(boolean overStatus) {
        isOverStatus = overStatus;
    }

    public void setRecommendDateTime(long recommendDateTime) {
        this.recommendDateTime = recommendDateTime;
    }

    public void setRemoteEventsId(String remoteEventsId) {
        this.remoteEventsId = remoteEventsId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    /**
     * Overwrites the derived label; changing numberOfMatches later does not rebuild it.
     */
    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * Does not update statusType; set both when they must agree.
     */
    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public void setStatusType(WorldCupMatchStatusType statusType) {
        this.statusType = statusType;
    }
}
