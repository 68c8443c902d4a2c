/*
 * Keeps the current user in memory, backed by the local user table and by the login flag and user
 * id in SettingsStore. getCurrentUser restores the saved user on first use, or falls back to a
 * placeholder whose id is the fixed string _public_user_. saveLoginUser, setUser and setPublicUser
 * change the stored or in-memory user at login and logout. Login status is read from the token of
 * the in-memory user, so isLoggedIn and isVip depend on which of these calls ran last. init must
 * run before getCurrentUser can read the settings store.
 */
package app.config;

import android.content.Context;

import app.config.SettingsStore;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.UserStatus;
import com.lorbetro.tv.yiqikantv.bean.enums.UserLevelType;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.mode.db.User;
import com.lorbetro.tv.yiqikantv.mode.result.UserInfoResult;
import com.lorbetro.tv.yiqikantv.mode.result.UserOauthResult;
import com.jaltetor.tv.television.all.R;

import io.reactivex.Observer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserManager {
    private static UserManager instance;

    /**
     * Null until first read. getPublicUser, getCurrentUser, setPublicUser and setUser all assign
     * it.
     */
    private User currentUser = null;

    private Context context;
    private SettingsStore dataStore;

    private UserManager() {
    }

    /**
     * Returns null unless the login flag equals one and a user id is stored. It also returns null
     * when the table has no row for that id.
     */
    private User loadCachedUser() {
        int loginState = dataStore.getLoginState();
        String userId = null;
        if (StringUtils.isOne(loginState)) {
            userId = dataStore.getLoginUserId();
        }
        if (StringUtils.isEmpty(userId)) {
            return null;
        }
        User cachedUser = TVLookDatabase.getInstance().getUserDAO().getUserByUserId(userId);
        if (cachedUser != null && !StringUtils.isOne(loginState)) {
            cachedUser.setToken("");
        }
        return cachedUser;
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private void copyUserInfo(User local, UserInfoResult remote) {
        local.setPhone(remote.getTelephone());
        local.setPhone(remote.getPhone());
        local.setUserId(String.valueOf(remote.getUserId()));
        local.setSex(remote.getSex());
        local.setUserKey(remote.getUserKey());
        local.setCityId(remote.getCityId());
        local.setProvinceId(remote.getProvinceId());
        local.setHeadRemotePath(remote.getUserHead());
        local.setNickName(remote.getNickname());
        local.setInviteCode(remote.getInviteCode());
        local.setShareLink(remote.getShareLink());
        local.setShareContent(remote.getShareContent());
        local.setVipLevel(remote.getVipLevel());
        local.setSuperVipLevel(remote.getSuperVipLevel());
        local.setEverydayPlaySurplus(remote.getEverydayPlaySurplus());
        local.setEverydayPlayLimit(remote.getEverydayPlayLimit());
        local.setEverydayCacheSurplus(remote.getEverydayCacheSurplus());
        local.setEverydayCacheLimit(remote.getEverydayCacheLimit());
        local.setInviteCount(remote.getInviteCount());
        local.setLevelName(remote.getLevelName());
        local.setInviteLevelCount(remote.getInviteLevelCount());
        local.setLevel(remote.getLevel());
        local.setPoints(remote.getPoints());
    }

    /**
     * Returns whatever user is in memory and creates the placeholder only when there is none. It
     * never reads the saved login, so before getCurrentUser has run it yields the placeholder even
     * for a stored session.
     */
    public User getPublicUser() {
        if (currentUser == null) {
            currentUser = new User();
            currentUser.setUserId("_public_user_");
        }
        return currentUser;
    }

    /**
     * The first call loads the saved user. If that yields nothing, a placeholder is created and
     * kept, so later calls do not query the database again until currentUser is replaced.
     */
    public User getCurrentUser() {
        if (currentUser == null) {
            currentUser = loadCachedUser();
        }
        if (currentUser == null) {
            currentUser = new User();
            currentUser.setUserId("_public_user_");
        }
        return currentUser;
    }

    /**
     * Levels 1 to 5 each have their own icon, any level above 5 shares one icon, and 0 or below
     * gets the default. Example: level 7 returns ic_t_vip.
     */
    public Integer getVipIcon(int level) {
        if (level == 1) {
            return R.drawable.ic_1_vip;
        } else if (level == 2) {
            return R.drawable.ic_2_vip;
        } else if (level == 3) {
            return R.drawable.ic_3_vip;
        } else if (level == 4) {
            return R.drawable.ic_4_vip;
        } else if (level == 5) {
            return R.drawable.ic_5_vip;
        } else if (level > 5) {
            return R.drawable.ic_t_vip;
        } else {
            return R.drawable.ic_0_vip;
        }
    }

    public void init(Context context) {
        this.context = context;
        dataStore = new SettingsStore(context);
    }

    /**
     * Loads the current user on an io thread, so the first database read happens off the caller's
     * thread. Errors are dropped by the empty observer.
     */
    public void refreshUser() {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .doOnNext(s -> reloadCurrentUser(s))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Replaces the user with a fresh placeholder that has no token, so isLoggedIn turns false.
     */
    public void setPublicUser() {
        currentUser = new User();
        currentUser.setUserId("_public_user_");
    }

    /**
     * Also points DirectoryManager at the new user's id. A null argument clears the user without
     * that step, and the next getCurrentUser reloads from storage.
     */
    public void setUser(User loggedInUser) {
        currentUser = loggedInUser;
        if (loggedInUser != null) {
            DirectoryManager.getInstance().setUserKey(currentUser.getUserId());
        }
    }

    /**
     * Updates only a user already in the table and ignores an unknown id. The refreshed row is
     * saved and passed to MyApplication.setUser.
     */
    public void updateUserInfo(UserInfoResult userInfo) {
        User userLocal = TVLookDatabase.getInstance().getUserDAO().getUserByUserId(String.valueOf(userInfo.getUserId()));
        if (userLocal == null) {
            return;
        }
        copyUserInfo(userLocal, userInfo);
        TVLookDatabase.getInstance().getUserDAO().saveUserLogin(userLocal);
        MyApplication.setUser(userLocal);
    }

    /**
     * Reuses the stored row for this user id or starts a new one. It writes the new token and sets
     * standardTelephone as the area code, copies the profile and marks the row as not yet synced.
     * It then saves the row and records the login id and flag in settings, so loadCachedUser finds
     * the user after a restart.
     */
    public void saveLoginUser(String standardTelephone,
                               UserOauthResult userOauthResult,
                               UserInfoResult userInfo) {
        User userLocal = TVLookDatabase.getInstance().getUserDAO().getUserByUserId(String.valueOf(userInfo.getUserId()));
        if (userLocal == null) {
            userLocal = new User();
        } else {
            // A changed nickname is also written through updateNickName before the full save
            // below.
            if (!StringUtils.equalsStringNullSafe(userInfo.getNickname(), userLocal.getNickName())) {
                userLocal.setNickName(userInfo.getNickname());
                TVLookDatabase.getInstance().getUserDAO().updateNickName(userLocal.getUserId(), userLocal.getNickName());
            }
        }
        UserStatus us = new UserStatus();

        us.accessToken = userOauthResult.getToken();

        userLocal.setToken(userOauthResult.getToken());
        userLocal.setAreaCode(standardTelephone);
        copyUserInfo(userLocal, userInfo);
        userLocal.setIsSyncSuccess(StringUtils.booleanToInt(false));

        TVLookDatabase.getInstance().getUserDAO().saveUserLogin(userLocal);
        MyApplication.setUser(userLocal);
        // dataStore is used directly here, so init must have run before login.
        dataStore.setLoginUserId(userLocal.getUserId());
        dataStore.setLoginState(StringUtils.booleanToInt(true));

        MyApplication.getInstance().ready = true;
        MyApplication.getInstance().counter = 6;

        us.userStatusChecked = true;

        us.userStatus = 6;
    }

    private void reloadCurrentUser(String s) {
        getCurrentUser();
    }

    public String getToken2() {
        User user = getPublicUser();
        return user.getToken();
    }

    /**
     * True only when the in-memory user has a non-empty token, which the placeholder lacks until
     * setToken2 gives it one.
     */
    public boolean isLoggedIn() {
        return !StringUtils.isEmpty(getToken2());
    }

    /**
     * Requires a login and a level that UserLevelType.isVip accepts.
     */
    public boolean isVip() {
        return isLoggedIn() && UserLevelType.isVip(UserManager.getInstance().getPublicUser().getLevel());
    }

    /**
     * Sets the token on whatever user is in memory, including the placeholder, which then counts
     * as logged in.
     */
    public void setToken2(String token) {
        User user = getPublicUser();
        user.setToken(token);
    }
}
