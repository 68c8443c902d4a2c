/*
 * Holds the logged-in user's profile as read-only values: identity and contact details, location
 * ids, avatar and nickname, invitation data, level and VIP levels, points, and the daily play and
 * cache quotas as remaining/limit pairs. No field is assigned inside the class, so every value
 * comes from whatever fills the object. The getters return the values unchanged.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

/**
 * Profile of the logged-in user from user/get; UserManager copies it into the local User.
 */
public class UserInfoResult {

    private long userId;
    private String telephone;
    /**
     * telephone and phone are separate fields with separate getters, and nothing here keeps them
     * equal.
     */
    private String phone;
    private int sex;
    private String userKey;
    private int cityId;
    private int provinceId;
    private String userHead;
    private String nickname;
    private String inviteCode;
    private String shareLink;
    private String shareContent;
    private int inviteCount;
    private int inviteLevelCount;
    private int level;
    private String levelName;
    private int vipLevel;
    private int superVipLevel;
    private int points;
    /**
     * everydayPlaySurplus pairs with everydayPlayLimit, and the cache fields form a second pair.
     * Neither pair is checked here, so a surplus above its limit or below zero is passed on as
     * received.
     */
    private int everydayPlaySurplus;
    private int everydayPlayLimit;
    private int everydayCacheSurplus;
    private int everydayCacheLimit;

    public long getUserId() {
        return userId;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public String getUserKey() {
        return userKey;
    }

    public int getCityId() {
        return cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getNickname() {
        return nickname;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareContent() {
        return shareContent;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public int getInviteLevelCount() {
        return inviteLevelCount;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getSuperVipLevel() {
        return superVipLevel;
    }

    public int getPoints() {
        return points;
    }

    public int getEverydayPlaySurplus() {
        return everydayPlaySurplus;
    }

    public int getEverydayPlayLimit() {
        return everydayPlayLimit;
    }

    public int getEverydayCacheSurplus() {
        return everydayCacheSurplus;
    }

    public int getEverydayCacheLimit() {
        return everydayCacheLimit;
    }
}
