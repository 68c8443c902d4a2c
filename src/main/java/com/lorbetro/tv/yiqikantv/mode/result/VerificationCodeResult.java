package com.lorbetro.tv.yiqikantv.mode.result;

/**
 * Reply of the SMS code check: type 0 carries the oAuth token of an existing account, type 1 a
 * register token for a new one.
 */
public class VerificationCodeResult {

    private int type;
    private UserOauthResult oAuth;
    private String registerToken;

    public int getType() {
        return type;
    }

    public UserOauthResult getoAuth() {
        return oAuth;
    }

    public String getRegisterToken() {
        return registerToken;
    }
}
