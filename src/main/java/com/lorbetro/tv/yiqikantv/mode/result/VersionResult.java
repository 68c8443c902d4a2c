/*
 * Holds one available update: version codes, name, notes, a must-update flag, download address,
 * notification title and download page, plus two flags kept while the update is handled. Every
 * field has a setter, so the object is built field by field. versionName, notificationTitle and
 * downloadPage have setters only, with no getters here.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

/**
 * An available app update, built from the config by AppUpdateManager and shown by
 * VersionUpdateDialog.
 */
public class VersionResult {

    private long versionCode;
    /**
     * A long kept apart from versionCode; this class never compares the two.
     */
    private long disableVersionCode;
    private String versionName;
    private String updateContent;
    /**
     * An int flag that getIsMustUpdate returns exactly as set; this class gives no meaning to its
     * values.
     */
    private int isMustUpdate;
    private String fileDownloadAddress;
    private String notificationTitle;
    private String downloadPage;
    /**
     * fromMovie and downloading both start false and change only through their setters.
     */
    private boolean fromMovie;
    private boolean downloading;

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public long getDisableVersionCode() {
        return disableVersionCode;
    }

    public void setDisableVersionCode(long disableVersionCode) {
        this.disableVersionCode = disableVersionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public int getIsMustUpdate() {
        return isMustUpdate;
    }

    public void setIsMustUpdate(int isMustUpdate) {
        this.isMustUpdate = isMustUpdate;
    }

    public String getFileDownloadAddress() {
        return fileDownloadAddress;
    }

    public void setFileDownloadAddress(String fileDownloadAddress) {
        this.fileDownloadAddress = fileDownloadAddress;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setDownloadPage(String downloadPage) {
        this.downloadPage = downloadPage;
    }

    public boolean isFromMovie() {
        return fromMovie;
    }

    public void setFromMovie(boolean fromMovie) {
        this.fromMovie = fromMovie;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
