/*
 * Builds a client configuration from a ConfigBean in one static pass: initConfig copies server
 * fields into public fields, turns string and integer codes into booleans, parses size and version
 * strings, decodes two encoded player settings into JSON lists that fill shared AppState maps, and
 * finally derives the upload endpoints. It also writes MyApplication.isInitialized as a side
 * effect. The no-argument constructor only seeds apiUrl2 and the XMPP port; initConfig replaces
 * apiUrl2 and keeps the port.
 */
package com.lorbetro.tv.yiqikantv.bean;

import app.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.PlayerParameter;
import com.jaltetor.tv.movie.model.MoviePlayerItem;

import app.config.AppState;
import app.config.PlayerConfig;

import java.lang.reflect.Type;
import java.util.List;

import app.util.SecretKeyProvider;

public class AppConfig {

    /**
     * initConfig overwrites apiUrl2 from the bean but never assigns mXMPPPort, so instances built
     * through it keep port 5222.
     */
    public AppConfig() {
        this.apiUrl2 = "https://www.baidu.com/";
        this.mXMPPPort = 5222;
    }

    /**
     * Order matters at the end: the size limits are defaulted only after parsing, and
     * initOthersUrls runs last because it reads uploadUrl2, which is assigned earlier in this
     * method.
     */
    public static AppConfig initConfig(ConfigBean cfg) {
        AppConfig config = new AppConfig();
        config.appPageUrl = cfg.getAppPageUrl();
        config.apiUrl = cfg.getApiUrl();
        config.apiUrl2 = cfg.getApiUrl3();
        config.uploadUrl = cfg.getUploadUrl();
        config.downloadAvatarUrl = cfg.getDownloadAvatarUrl();
        config.downloadUrl = cfg.getDownloadUrl();
        // Writes a global on MyApplication rather than a field of this config; it is true only
        // when the bean's code is exactly 1.
        MyApplication.isInitialized = cfg.getIsOpenReceipt() == 1;
        // The string codes have different senses: registration stays open for any value other than
        // "0", including null, while SMS code is on only for exactly "1".
        config.isOpenRegister = !"0".equals(cfg.getIsOpenRegister());
        config.isOpenSMSCode = "1".equals(cfg.getIsOpenSMSCode());
        config.registerInviteCode = cfg.getRegisterInviteCode();
        // Integer codes also differ: nickname search is disabled when its code is 0, and so is
        // isHideSearchFriend, while the register, find-friends, create-group and position flags
        // turn on for any value above 0.
        config.cannotSearchByNickName = cfg.getNicknameSearchUser() == 0;
        config.registerUsername = cfg.getRegeditPhoneOrName() > 0;
        config.ordinaryUserCannotSearchFriend = cfg.getIsCommonFindFriends() > 0;
        config.ordinaryUserCannotCreateGroup = cfg.getIsCommonCreateGroup() > 0;
        config.companyName = cfg.getCompanyName();
        config.copyright = cfg.getCopyright();
        config.website = cfg.getWebsite();
        config.androidTVAppUrl = cfg.getAndroidTVAppUrl();
        config.androidVersion = cfg.getAndroidVersion();
        config.androidAppUrl_VIVO = cfg.getAndroidAppUrl_VIVO();
        config.androidTVExplain = cfg.getAndroidTVExplain();
        config.isHideSearchFriend = cfg.getHideSearchByFriends() == 0;
        config.disableLocationServer = cfg.getIsOpenPositionService() > 0;
        config.XMPPHost = cfg.getxMPPHost();
        config.XMPPDomain = cfg.getxMPPDomain();
        config.xmppPingTime = cfg.getXmppPingTime();
        config.XMPPTimeOut = cfg.getxMPPTimeout();
        config.JitsiServer = cfg.getJitsiServer();
        config.webSocketApi = cfg.getWebSocketApi2();
        config.customerLink = cfg.getCustomerLink();
        config.webSocketHost = cfg.getWebSocketHost2();
        config.uploadUrl2 = cfg.getUploadUrl2();
        config.userAgreement = cfg.getUserAgreement();
        config.privacyPolicy = cfg.getPrivacyPolicy();
        config.androidTVOpenAdCountdown=cfg.getAndroidTVOpenAdCountdown();
        // The parsed long is narrowed to int by a cast, so a value beyond the int range wraps; for
        // example 4294967297 becomes 1.
        config.androidTVDisableVersion= (int) StringUtils.parseLongOrDefault(cfg.getAndroidTVDisableVersion());
        config.androidTVUpdateVersion= (int) StringUtils.parseLongOrDefault(cfg.getAndroidTVUpdateVersion());
        config.groupMaxManagerSize=cfg.getGroupMaxManagerSize();
        config.groupMaxUserSize=cfg.getGroupMaxUserSize();
        config.appShortUrl=cfg.getAppShortUrl();
        config.fileVersion=cfg.getFileVersion();
        config.androidTVOpenAdResourceUrl=cfg.getAndroidTVOpenAdResourceUrl();
        config.androidTVIsOpenMoviePlayWebControl=cfg.getAndroidTVIsOpenMoviePlayWebControl();
        config.androidTVOpenAdLinkUrl=cfg.getAndroidTVOpenAdLinkUrl();
        config.androidTVPlayerSetting=cfg.getAndroidTVPlayerSetting();
        config.msgFileDeleteDay=cfg.getMsgFileDeleteDay();
        config.uploadSizeLimit= StringUtils.parseLongOrDefault(cfg.getUploadSizeLimit());
        config.uploadImageSizeLimit= StringUtils.parseLongOrDefault(cfg.getUploadImageSizeLimit());
        config.nonVipAdvertisingVideo=cfg.getNonVipAdvertisingVideo();
        config.androidTVIsEnableVipAd=cfg.getAndroidTVIsEnableVipAd();
        // A parsed limit of 0 or below is replaced by the PlayerConfig default; for example 0 or
        // -5 is replaced, while 1 is kept.
        if(config.uploadSizeLimit<=0)config.uploadSizeLimit= PlayerConfig.defaultUploadSizeLimit;
        if(config.uploadImageSizeLimit<=0)config.uploadImageSizeLimit= PlayerConfig.defaultUploadImageSizeLimit;
        // Each decoded setting has its own try block, so a failure here is printed and skipped
        // without stopping the TV player setting or the URL derivation that follow.
        try {
            if (!StringUtils.isEmpty(cfg.getAppPlayerParameter())) {
                String tempStr = cfg.getAppPlayerParameter();
                // The raw string is decoded by SecretKeyProvider into bytes. The bytes become a
                // String in the platform default charset, which is stored on the config before
                // being parsed as a JSON array.
                byte[] b = SecretKeyProvider.getInstance().decode(tempStr);
                config.androidPlayerParameter =new String(b);
                if (!StringUtils.isEmpty(config.androidPlayerParameter)) {
                    Type type = new TypeToken<List<PlayerParameter>>() {
                    }.getType();
                    List<PlayerParameter> list = new Gson().fromJson(config.androidPlayerParameter, type);
                    // Entries are keyed by their type, so a later entry with the same type
                    // replaces an earlier one. AppState.playerParameters is shared static state
                    // and is not cleared here, so keys from earlier calls remain.
                    for (PlayerParameter param : list) {
                        AppState.playerParameters.put(param.getType(), param);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (!StringUtils.isEmpty(cfg.getAndroidTVPlayerSetting())) {
                String tempStr = cfg.getAndroidTVPlayerSetting();
                byte[] b = SecretKeyProvider.getInstance().decode(tempStr);
                // The raw value copied earlier in this method is replaced by the decoded text, so
                // after a successful decode the field holds JSON rather than the encoded form. If
                // decode throws, the raw value stays.
                config.androidTVPlayerSetting =new String(b);
                if (!StringUtils.isEmpty(config.androidTVPlayerSetting)) {
                    Type type = new TypeToken<List<MoviePlayerItem>>() {
                    }.getType();
                    List<MoviePlayerItem> list = new Gson().fromJson(config.androidTVPlayerSetting, type);
                    for (MoviePlayerItem param : list) {
                        // Same rule as the player parameters: keyed by type, last duplicate wins,
                        // and AppState.playerItemCache is not cleared first.
                        AppState.playerItemCache.put(param.getType(), param);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppConfig.initOthersUrls(config);
        return config;
    }
    /**
     * Fixed API paths are appended straight to uploadUrl2 with nothing inserted between them, so a
     * base without a trailing slash runs into the path. A null base yields strings starting with
     * "null".
     */
    private static void initOthersUrls(AppConfig mConfig) {
        // upload
        mConfig.UPLOAD_URL = mConfig.uploadUrl2
                + "api/v1.0/upload/uploadServlet";

        mConfig.UPLOAD_MD5_URL = mConfig.uploadUrl2 + "api/v1.0/upload/getFile";

        mConfig.AVATAR_UPLOAD_URL = mConfig.uploadUrl2
                + "api/v1.0/upload/uploadHead";
    }

    public String nonVipAdvertisingVideo;
    /**
     *  会员广告开关
     */
    public String androidTVIsEnableVipAd;
    //客户端认为文件超过此大小需要上传服务器, 客户端使用
    public long uploadSizeLimit;
    //客户端认为图片文件超过此大小需要上传服务器, 客户端使用
    public long uploadImageSizeLimit;
    public String msgFileDeleteDay; //群组文件多少天后删除，传0为永不删除
    public String fileVersion;//文件版本号
    public String appPageUrl;
    public String appShortUrl;
    public String apiUrl;
    public String androidTVPlayerSetting;//TV播放器配置
    public String androidTVOpenAdResourceUrl;//开屏广告资源地址
    public String androidTVIsOpenMoviePlayWebControl;
    public String androidTVOpenAdLinkUrl;//开屏广告跳转地址
    public String androidTVOpenAdCountdown;//开屏广告倒计时
    public String apiUrl2;
    public String uploadUrl;
    public String downloadAvatarUrl;
    public String downloadUrl;
    /**
     * These three are assigned only by initOthersUrls, so they stay null on an instance made with
     * the plain constructor.
     */
    public String UPLOAD_URL;
    public String UPLOAD_MD5_URL;
    public String AVATAR_UPLOAD_URL;

    public String userAgreement;//用户协议
    public String privacyPolicy;//隐私政策
    public String webSocketHost;
    public String XMPPHost;
    /**
     * Holds the decoded player-parameter text, not the raw value from the bean; it stays null when
     * the bean value is empty or decoding fails.
     */
    public String androidPlayerParameter;
    public String androidTVAppUrl;//tv端apk地址
    public String androidTVExplain;//使用说明
    public String androidAppUrl_VIVO;
    public String androidVersion;
    /**
     * Both version fields come from string values parsed to long and then cast to int in
     * initConfig.
     */
    public int androidTVDisableVersion;
    public int androidTVUpdateVersion;
    public String webSocketApi;
    public String uploadUrl2;
    public String XMPPDomain;
    public String companyName;
    public String copyright;
    public String website;
    public String JitsiServer;
    public String customerLink;
    public boolean isOpenRegister;
    public boolean isOpenSMSCode;
    public int registerInviteCode;

    /**
     * 禁止通过昵称搜索朋友
     */
    public boolean cannotSearchByNickName;
    /**
     * 注册模式
     */
    public boolean registerUsername;
    /**
     * 普通用户不能搜索朋友
     */
    public boolean ordinaryUserCannotSearchFriend;
    /**
     * 普通用户不能创建群
     */
    public boolean ordinaryUserCannotCreateGroup;
    /**
     * 不能通过朋友搜索到用户
     */
    public boolean isHideSearchFriend;
    /**
     * 关闭地图服务
     */
    public boolean disableLocationServer;
    /**
     * XMPP服务器的端口
     */
    public int mXMPPPort;

    public int groupMaxManagerSize;
    public int groupMaxUserSize;
    public int xmppPingTime;
    public int XMPPTimeOut;
    /**
     * Compile-time constants shared by all instances and unaffected by initConfig.
     */
    public static final boolean DEBUG = true;
    // TAG
    public static final String TAG = "roamer";
    /**
     * 一页获取多少
     */
    public static final int PAGE_SIZE = 50;

}
