/*
 * Plain holder of server configuration values: links, version strings, feature switches, size
 * limits and messaging server settings. Every field is private with a public getter, and only
 * apiUrl and apiUrl3 also have setters, so those two are the only values other code can replace
 * once the object exists. The class adds no defaults or checks: a missing String reads as null and
 * a missing int as 0.
 */
package com.lorbetro.tv.yiqikantv.bean;

/**
 * Server configuration as returned by api/v1.0/config/get; AppConfig.initConfig copies it into
 * runtime settings.
 */
public class ConfigBean {

    /**
     * Switches and limits come in two types: int fields default to 0 when unset, String fields to
     * null, so testing whether a switch is on differs by field, an int compare for one and a
     * null-safe string compare for the other.
     */
    private String androidAppUrl_VIVO;
    private String androidTVAppUrl;
    private String androidTVDisableVersion;
    private String androidTVExplain;
    private String androidTVIsEnableVipAd;
    private String androidTVIsOpenMoviePlayWebControl;
    /**
     * The countdown is held as text; using it as a number needs parsing and a fallback for null or
     * non-numeric input.
     */
    private String androidTVOpenAdCountdown;
    private String androidTVOpenAdLinkUrl;
    private String androidTVOpenAdResourceUrl;
    private String androidTVPlayerSetting;
    private String androidTVUpdateVersion;
    private String androidVersion;
    private String apiUrl;
    private String apiUrl3;
    private String appPageUrl;
    private String appPlayerParameter;
    private String appShortUrl;
    private String companyName;
    private String copyright;
    private String customerLink;
    private String downloadAvatarUrl;
    private String downloadUrl;
    private String fileVersion;
    /**
     * These int counts and switches read 0 when the configuration omits them, which callers cannot
     * tell apart from an explicit 0.
     */
    private int groupMaxManagerSize;
    private int groupMaxUserSize;
    private int hideSearchByFriends;
    private int isCommonCreateGroup;
    private int isCommonFindFriends;
    private int isOpenPositionService;
    private int isOpenReceipt;
    /**
     * Unlike the int switches around it, this switch and isOpenSMSCode are Strings and can be
     * null.
     */
    private String isOpenRegister;
    private String isOpenSMSCode;
    private String jitsiServer;
    /**
     * Kept as text, like the two upload size limits below, so any numeric use needs parsing.
     */
    private String msgFileDeleteDay;
    private int nicknameSearchUser;
    private String nonVipAdvertisingVideo;
    private String privacyPolicy;
    private int regeditPhoneOrName;
    private int registerInviteCode;
    private String uploadImageSizeLimit;
    private String uploadSizeLimit;
    private String uploadUrl;
    private String uploadUrl2;
    private String userAgreement;
    private String webSocketApi2;
    private String webSocketHost2;
    private String website;
    /**
     * The ping time and timeout are ints with no unit recorded here, and 0 is also what an absent
     * value reads as.
     */
    private int xmppPingTime;
    private String xMPPDomain;
    private String xMPPHost;
    private int xMPPTimeout;

    /**
     * Getters return the stored reference as is; no value is trimmed or defaulted.
     */
    public String getAndroidAppUrl_VIVO() {
        return androidAppUrl_VIVO;
    }

    public String getAndroidTVAppUrl() {
        return androidTVAppUrl;
    }

    public String getAndroidTVDisableVersion() {
        return androidTVDisableVersion;
    }

    public String getAndroidTVExplain() {
        return androidTVExplain;
    }

    public String getAndroidTVIsEnableVipAd() {
        return androidTVIsEnableVipAd;
    }

    public String getAndroidTVIsOpenMoviePlayWebControl() {
        return androidTVIsOpenMoviePlayWebControl;
    }

    public String getAndroidTVOpenAdCountdown() {
        return androidTVOpenAdCountdown;
    }

    public String getAndroidTVOpenAdLinkUrl() {
        return androidTVOpenAdLinkUrl;
    }

    public String getAndroidTVOpenAdResourceUrl() {
        return androidTVOpenAdResourceUrl;
    }

    public String getAndroidTVPlayerSetting() {
        return androidTVPlayerSetting;
    }

    public String getAndroidTVUpdateVersion() {
        return androidTVUpdateVersion;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    /**
     * One of only two setters, letting apiUrl be replaced after loading; the value is stored as
     * given, with no check.
     */
    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getApiUrl3() {
        return apiUrl3;
    }

    /**
     * Same as setApiUrl but for apiUrl3: stored as given, null included.
     */
    public void setApiUrl3(String apiUrl3) {
        this.apiUrl3 = apiUrl3;
    }

    public String getAppPageUrl() {
        return appPageUrl;
    }

    public String getAppPlayerParameter() {
        return appPlayerParameter;
    }

    public String getAppShortUrl() {
        return appShortUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getCustomerLink() {
        return customerLink;
    }

    public String getDownloadAvatarUrl() {
        return downloadAvatarUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public int getGroupMaxManagerSize() {
        return groupMaxManagerSize;
    }

    public int getGroupMaxUserSize() {
        return groupMaxUserSize;
    }

    public int getHideSearchByFriends() {
        return hideSearchByFriends;
    }

    public int getIsCommonCreateGroup() {
        return isCommonCreateGroup;
    }

    public int getIsCommonFindFriends() {
        return isCommonFindFriends;
    }

    public int getIsOpenPositionService() {
        return isOpenPositionService;
    }

    public int getIsOpenReceipt() {
        return isOpenReceipt;
    }

    public String getIsOpenRegister() {
        return isOpenRegister;
    }

    public String getIsOpenSMSCode() {
        return isOpenSMSCode;
    }

    public String getJitsiServer() {
        return jitsiServer;
    }

    public String getMsgFileDeleteDay() {
        return msgFileDeleteDay;
    }

    public int getNicknameSearchUser() {
        return nicknameSearchUser;
    }

    public String getNonVipAdvertisingVideo() {
        return nonVipAdvertisingVideo;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public int getRegeditPhoneOrName() {
        return regeditPhoneOrName;
    }

    public int getRegisterInviteCode() {
        return registerInviteCode;
    }

    public String getUploadImageSizeLimit() {
        return uploadImageSizeLimit;
    }

    public String getUploadSizeLimit() {
        return uploadSizeLimit;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getUploadUrl2() {
        return uploadUrl2;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public String getWebSocketApi2() {
        return webSocketApi2;
    }

    public String getWebSocketHost2() {
        return webSocketHost2;
    }

    public String getWebsite() {
        return website;
    }

    public int getXmppPingTime() {
        return xmppPingTime;
    }

    /**
     * The lowercase x after get mirrors the field name xMPPDomain; the host and timeout getters
     * below keep the same form, so a rename changes what callers must call.
     */
    public String getxMPPDomain() {
        return xMPPDomain;
    }

    public String getxMPPHost() {
        return xMPPHost;
    }

    /**
     * Returns 0 when the value was never set.
     */
    public int getxMPPTimeout() {
        return xMPPTimeout;
    }
}
