package com.lorbetro.tv.yiqikantv.mode.result;

/**
 * A resource already charged against today's play quota.
 */
public class EverydayPlayListResult {

    private String targetId;
    private String resourceType;
    private String name;

    public String getTargetId() {
        return targetId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getName() {
        return name;
    }
}
