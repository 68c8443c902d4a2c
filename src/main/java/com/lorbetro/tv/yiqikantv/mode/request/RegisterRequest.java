/*
 * Collects account, device, location and invite details for registration, with plain accessors
 * that store and return values without checks. It implements java.io.Serializable, so every
 * non-static field goes into Java serialization output.
 */
package com.lorbetro.tv.yiqikantv.mode.request;

import java.io.Serializable;

public class RegisterRequest implements Serializable {


    /**
     * Values that fit sexType; setSexType stores whatever string it gets, whether one of these or
     * any other.
     */
    public static final String sexType_Female = "Female";
    public static final String sexType_Male = "Male";

    /**
     * Every reference field starts null except pushPackageName.
     */
    private String token;
    private String areaCode;
    private String phone;
    private String agentCode;
    private String passWord;
    private String nickName;
    /**
     * Longitude and latitude are ints, so they hold whole numbers only, and both start at 0.
     */
    private int longitude;
    private int latitude;
    private String model;
    private String serial;
    private String osVersion;
    private String apiVersion;
    private String superInviteCode;
    /**
     * Preset when the object is built, so a request never given setPushPackageName still carries
     * this value; the setter replaces it.
     */
    private String pushPackageName = "com.jaltetor.tv.television.all";
    private String sexType;

    public String getAgentCode() {
        return agentCode;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public String getModel() {
        return model;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getPhone() {
        return phone;
    }

    public String getPushPackageName() {
        return pushPackageName;
    }

    public String getSerial() {
        return serial;
    }

    public String getSexType() {
        return sexType;
    }

    public String getSuperInviteCode() {
        return superInviteCode;
    }

    public String getToken() {
        return token;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPushPackageName(String pushPackageName) {
        this.pushPackageName = pushPackageName;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSexType(String sexType) {
        this.sexType = sexType;
    }

    public void setSuperInviteCode(String superInviteCode) {
        this.superInviteCode = superInviteCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
