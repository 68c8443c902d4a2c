/*
 * Holds one sports match for a detail screen. A SportDetailResult from the server is copied into
 * team names, logos, scores, start time and playback fields, and a display name and a match status
 * are derived from them. The name and the status pair (statusType and statusString) are computed
 * once in the constructor, and the setters only overwrite single fields without recomputing
 * anything. The flags in the lower group are never touched by the constructor, so callers set them
 * afterwards through setters.
 */
package com.jaltetor.tv.movie.model;

import app.util.IdGenerator;
import app.util.StringUtils;

import com.jaltetor.tv.movie.model.enums.WorldCupMatchStatusType;
import com.jaltetor.tv.movie.model.enums.WorldCupPlayType;
import com.jaltetor.tv.movie.model.result.SportDetailResult;

/**
 * 体育赛事详情
 */
public class SportDetail {

    /**
     * 唯一
     */
    private String idString = IdGenerator.generateId();

    /**
     * Starts as UnKnow and keeps that value when the constructor receives null; otherwise the
     * status block at the end of the constructor replaces it.
     */
    private WorldCupMatchStatusType statusType = WorldCupMatchStatusType.UnKnow;

    /**
     * 资源id
     */
    private String movieId;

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
    private int homeScore;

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
    private int awayScore;

    /**
     * 比赛状态
     */
    private String statusString;

    private String playUrl;

    private String collectionId;

    /**
     *  接受时间
     */
    private long recommendDateTime;

    /**
     *  接受数量
     */
    private int recommendCount;

    /**
     * True when the result's status switch, parsed with parseIntOrDefault, passes
     * StringUtils.isOne. It decides which lookup produces statusType.
     */
    private boolean isOverStatus;

    /**
     * 播放类型
     */
    private WorldCupPlayType worldCupPlayType = WorldCupPlayType.Local;

    /*******************************选集使用***********************************/

    private String name;

    /**
     * 是否显示选择列表
     */
    private boolean isShowSelectionList;

    /**
     * 是否显示选择切源列表
     */
    private boolean isShowSelectionTypeList;

    /**
     * 是否强制
     */
    private boolean isEnforcedSportType;

    /**
     * 是否使用播放列表
     */
    private boolean isAllLineAddress;

    /**
     * Leaves every field at its initializer: an idString from IdGenerator, statusType UnKnow,
     * worldCupPlayType Local, and null, zero or false elsewhere. Nothing is derived, so name stays
     * null until setName is called.
     */
    public SportDetail() {
    }

    /**
     * Assignment order matters here, because name and status are derived from fields set earlier
     * in this same constructor.
     */
    public SportDetail(SportDetailResult sportDetailResult) {
        // A null result yields the same state as the no-argument constructor instead of an
        // exception.
        if (sportDetailResult == null) {
            return;
        }

        // movieId and remoteId both take the result's id, so the two are equal for any object
        // built here.
        this.movieId = sportDetailResult.getId();

        this.remoteId = sportDetailResult.getId();

        this.remoteEventsId = sportDetailResult.getEventsId();

        this.eventStartTime = sportDetailResult.getMatchTime();

        this.numberOfMatches = sportDetailResult.getName();

        this.homeName = sportDetailResult.getHomeTeamName();

        this.homeLogo = sportDetailResult.getHomeTeamLogo();

        this.homeScore = sportDetailResult.getHomeTeamScore();

        this.awayName = sportDetailResult.getAwayTeamName();

        this.awayLogo = sportDetailResult.getAwayTeamLogo();

        this.awayScore = sportDetailResult.getAwayTeamScore();

        this.statusString = sportDetailResult.getStatusStr();

        this.playUrl = sportDetailResult.getPlayUrl();

        this.collectionId = sportDetailResult.getCollectionId();

        // Replaces the Local default with whatever the result's play type maps to, so Local
        // survives on the null path or when the mapping itself returns it.
        this.worldCupPlayType = WorldCupPlayType.valueOfValueOrDescription(sportDetailResult.getPlayType());

        // Reads the three fields through getters, so this must stay after they are assigned. Each
        // part goes through nullToEmpty, and there are no spaces around vs: numberOfMatches "Group
        // 1", homeName "Home" and awayName "Away" give "Group 1 HomevsAway".
        this.name = StringUtils.nullToEmpty(this.getNumberOfMatches())
                + " "
                + StringUtils.nullToEmpty(this.getHomeName())
                + "vs"
                + StringUtils.nullToEmpty(this.getAwayName());

        // Uses the statusString assigned above, so this block must stay after that assignment.
        isOverStatus = StringUtils.isOne(StringUtils.parseIntOrDefault(sportDetailResult.getStatusOnOff()));
        // When the switch is on, statusType comes from overStatusType and statusString is
        // overwritten with that type's description. The received text is discarded and both fields
        // agree.
        if (isOverStatus) {
            this.statusType = WorldCupMatchStatusType.overStatusType(this.statusString);
            this.statusString = this.statusType.getDescription();
        } else {
            // Otherwise the received text stays in statusString and is only matched to a type by
            // value or description.
            this.statusType = WorldCupMatchStatusType.valueOfValueOrDescription(this.statusString);
        }
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public String getCollectionId() {
        return collectionId;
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

    public int getHomeScore() {
        return homeScore;
    }

    public String getIdString() {
        return idString;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
    }

    public String getNumberOfMatches() {
        return numberOfMatches;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getRecommendCount() {
        return recommendCount;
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

    public String getStatusString() {
        return statusString;
    }

    public WorldCupMatchStatusType getStatusType() {
        return statusType;
    }

    public WorldCupPlayType getWorldCupPlayType() {
        return worldCupPlayType;
    }

    public boolean isAllLineAddress() {
        return isAllLineAddress;
    }

    public boolean isEnforcedSportType() {
        return isEnforcedSportType;
    }

    public boolean isOverStatus() {
        return isOverStatus;
    }

    public boolean isShowSelectionList() {
        return isShowSelectionList;
    }

    public boolean isShowSelectionTypeList() {
        return isShowSelectionTypeList;
    }

    public void setAllLineAddress(boolean allLineAddress) {
        isAllLineAddress = allLineAddress;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setEnforcedSportType(boolean enforcedSportType) {
        isEnforcedSportType = enforcedSportType;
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

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    /**
     * Overwrites the derived name; changing numberOfMatches or the team names later does not
     * rebuild it.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfMatches(String numberOfMatches) {
        this.numberOfMatches = numberOfMatches;
    }

    /**
     * Sets the flag only; statusType and statusString are not re-derived from it.
     */
    public void setOverStatus(boolean overStatus) {
        isOverStatus = overStatus;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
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

    public void setShowSelectionList(boolean showSelectionList) {
        isShowSelectionList = showSelectionList;
    }

    public void setShowSelectionTypeList(boolean showSelectionTypeList) {
        isShowSelectionTypeList = showSelectionTypeList;
    }

    /**
     * statusType is not updated alongside, so callers that change the text must also set the type
     * when the two have to match.
     */
    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public void setStatusType(WorldCupMatchStatusType statusType) {
        this.statusType = statusType;
    }

    public void setWorldCupPlayType(WorldCupPlayType worldCupPlayType) {
        this.worldCupPlayType = worldCupPlayType;
    }
}
