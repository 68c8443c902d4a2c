package com.lorbetro.tv.yiqikantv.bean;

/**
 * Login state of the current session: the access token and the status code set after login.
 */
public class UserStatus {

    public String accessToken;
    public boolean userStatusChecked;
    public int userStatus;
}
