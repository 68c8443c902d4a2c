package com.lorbetro.tv.yiqikantv.mode.request;

/**
 * Body of phone/send and phone/vailSms: the phone number, its area code, the code type and the
 * code typed by the user.
 */
public class SendPhoneCode {

    private String phone;
    private String type;
    private String areaCode;
    private String code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
