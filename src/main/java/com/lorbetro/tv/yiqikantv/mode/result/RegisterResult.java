/*
 * Carries the oAuth result and user info from a registration, with the same two fields and
 * accessors as LoginResult; neither field is parceled.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

public class RegisterResult {
    private UserOauthResult oAuth;

    private UserInfoResult user;

    public UserInfoResult getUser() {
        return user;
    }

    public UserOauthResult getoAuth() {
        return oAuth;
    }

    public void setUser(UserInfoResult user) {
        this.user = user;
    }

    public void setoAuth(UserOauthResult oAuth) {
        this.oAuth = oAuth;
    }
}
