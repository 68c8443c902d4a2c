/*
 * Holds one user's profile as a plain mutable row with a getter and setter for each column.
 * UserDAO_Impl binds these getters by position into its INSERT OR REPLACE and fills a new instance
 * through the setters when it loads a row. No field is checked or given a default beyond Java's
 * own, so a fresh User has null for every string and 0 for every int until the caller sets them,
 * and those are the values a save would store.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

/**
 * The user of this device, kept in the User table with userId as its key. UserManager copies the
 * server profile (UserInfoResult) into it; a logged-out device uses the "_public_user_" row.
 */
public class User {

    /**
     * Public, unlike the other fields, so code can read or write it directly as well as through
     * getUserId and setUserId; both touch the same value. UserDAO_Impl matches on it when it
     * replaces a row, loads one or updates a nickName.
     */
    public String userId;

    private String token;
    private String areaCode;
    private String phone;
    /**
     * Stored as a plain integer column. The loader reads it with getInt and no null check, so it
     * always comes back as an int and never as a missing value.
     */
    private int sex;
    private String userKey;
    private int cityId;
    private int provinceId;
    private String headRemotePath;
    private String nickName;
    private String inviteCode;
    private String shareLink;
    private String shareContent;
    private int vipLevel;
    private int superVipLevel;
    /**
     * The play and cache surplus and limit counters are four independent ints. Nothing in this
     * class ties a surplus to its limit or keeps either at or above zero; they hold whatever the
     * caller set.
     */
    private int everydayPlaySurplus;
    private int everydayPlayLimit;
    private int everydayCacheSurplus;
    private int everydayCacheLimit;
    private int inviteCount;
    private String levelName;
    private int inviteLevelCount;
    private int level;
    private int points;
    /**
     * Kept as an int rather than a boolean, and bound and read as a plain integer column. The
     * values it takes are set by callers, and a User that was never assigned one stores 0.
     */
    private int isSyncSuccess;

    public String getUserId() {
        return userId;
    }

    /**
     * Changing the id of a loaded User and then saving it writes a second row under the new id and
     * leaves the old row in place, because the save replaces only a row whose key matches.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getHeadRemotePath() {
        return headRemotePath;
    }

    public void setHeadRemotePath(String headRemotePath) {
        this.headRemotePath = headRemotePath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getSuperVipLevel() {
        return superVipLevel;
    }

    public void setSuperVipLevel(int superVipLevel) {
        this.superVipLevel = superVipLevel;
    }

    public int getEverydayPlaySurplus() {
        return everydayPlaySurplus;
    }

    public void setEverydayPlaySurplus(int everydayPlaySurplus) {
        this.everydayPlaySurplus = everydayPlaySurplus;
    }

    public int getEverydayPlayLimit() {
        return everydayPlayLimit;
    }

    public void setEverydayPlayLimit(int everydayPlayLimit) {
        this.everydayPlayLimit = everydayPlayLimit;
    }

    public int getEverydayCacheSurplus() {
        return everydayCacheSurplus;
    }

    public void setEverydayCacheSurplus(int everydayCacheSurplus) {
        this.everydayCacheSurplus = everydayCacheSurplus;
    }

    public int getEverydayCacheLimit() {
        return everydayCacheLimit;
    }

    public void setEverydayCacheLimit(int everydayCacheLimit) {
        this.everydayCacheLimit = everydayCacheLimit;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getInviteLevelCount() {
        return inviteLevelCount;
    }

    public void setInviteLevelCount(int inviteLevelCount) {
        this.inviteLevelCount = inviteLevelCount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getIsSyncSuccess() {
        return isSyncSuccess;
    }

    public void setIsSyncSuccess(int isSyncSuccess) {
        this.isSyncSuccess = isSyncSuccess;
    }
}
