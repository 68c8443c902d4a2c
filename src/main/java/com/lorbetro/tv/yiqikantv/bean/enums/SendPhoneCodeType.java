/*
 * String-coded request kinds whose values equal their constant names, decoded by valueOfValue.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum SendPhoneCodeType {

    // "自动登录"
    AutoLogin("AutoLogin"),
    // "找回密码"
    RecoverPwd("RecoverPwd"),
    // "绑定手机号码"
    BindingPhone("BindingPhone");


    private final String value;

    SendPhoneCodeType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; null or an unrecognised string such as "autologin"
     * defaults to AutoLogin, the first constant.
     */
    public static SendPhoneCodeType valueOfValue(String targetValue) {
        for (SendPhoneCodeType channelType : SendPhoneCodeType.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return AutoLogin;
    }

    public String getValue() {
        return value;
    }
}
