/*
 * Holds one error log entry for local storage: device and app details, a title and content, and
 * update and creation times. The no-argument constructor stamps the device fields, the version
 * fields and the times, so a new entry only needs its title and content set before it is saved.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import android.os.Build;

import app.config.ServerClock;

public class LocalLogErrorCache {
    private long _id;

    private String ownerId;
    private String device;
    private String androidVersion;
    private String appVersionCode;
    private String appVersionName;
    private String title;
    private String content;
    private long updateTime;
    private long createTime;

    /**
     * Reads the device model and OS release from android.os.Build and sets fixed version code and
     * name strings. It takes one reading of ServerClock, so updateTime and createTime start equal,
     * and ownerId starts null. When localLogErrorList rebuilds entries through this constructor,
     * it overwrites every field afterwards.
     */
    public LocalLogErrorCache() {
        super();
        ownerId = null;
        device = Build.MODEL;
        androidVersion = Build.VERSION.RELEASE;
        // The version code integer is stored as its decimal string, matching the String field
        // type.
        appVersionCode = String.valueOf(20221122);
        appVersionName = "2.3.2";
        updateTime = ServerClock.getInstance().getCurrentTimeMillis();
        createTime = updateTime;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDevice() {
        return device;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long get_id() {
        return _id;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    /**
     * Includes the content in full, so the result is as long as the content is.
     */
    @Override
    public String toString() {
        return "LocalLogErrorCache{" + "_id=" + _id + ", ownerId='" + ownerId + '\'' + ", device='" + device + '\'' +
            ", androidVersion='" + androidVersion + '\'' + ", appVersionCode='" + appVersionCode + '\'' +
            ", appVersionName='" + appVersionName + '\'' + ", title='" + title + '\'' + ", content='" + content + '\'' +
            ", updateTime=" + updateTime + ", createTime=" + createTime + '}';
    }
}
