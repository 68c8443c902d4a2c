/*
 * Holds one collection record as plain mutable state: a numeric local key, string identifiers for
 * the collection, its user and its target, a display name and an image, and update and creation
 * times as long values. Every field has a matching getter and setter, and nothing is validated, so
 * callers must fill each field they rely on.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

public class Collection {
    /**
     * Primitive long, so an unset key reads 0 rather than null.
     */
    private long _id;
    private String collectionId;
    private String userId;
    private String targetId;
    private String name;
    private String image;
    private long updateTime;
    private long createTime;

    public String getCollectionId() {
        return collectionId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTargetId() {
        return targetId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public long get_id() {
        return _id;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
