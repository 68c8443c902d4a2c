package com.lorbetro.tv.yiqikantv.mode.result;

/**
 * The oAuth part of a login or register reply.
 */
public class UserOauthResult {

    private String token;

    public String getToken() {
        return token;
    }
}
