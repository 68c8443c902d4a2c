/*
 * Plain carrier for one error report: client version, device model, title, content text and a
 * client-side time held in a long. It has no annotations, so default Gson serialization would use
 * the field names as keys.
 */
package com.lorbetro.tv.yiqikantv.mode.request;

public class RemoteErrorLogRequest {
    private String clientVersion;
    private String model;
    private String title;
    private String content;
    /**
     * Starts at 0; its unit is whatever the caller passes to setClientTime.
     */
    private long clientTime;

    public long getClientTime() {
        return clientTime;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getContent() {
        return content;
    }

    public String getModel() {
        return model;
    }

    public String getTitle() {
        return title;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
