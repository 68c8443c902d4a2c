/*
 * Request body that carries only a device type, set through its single setter.
 */
package com.lorbetro.tv.yiqikantv.mode.request;

/**
 * Body of member/logout.
 */
public class UserLogoutRequest {

    private String deviceType;

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
