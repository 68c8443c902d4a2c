/*
 * Holds one row of the RemoteFileCache table, linking an owner and an address to a local file and
 * its remote copy. RemoteFileCacheDAO_Impl reads and writes every field column by column. A stored
 * row is looked up again by the ownerId and address pair, while updates and deletes match on _id.
 * Objects are Serializable.
 */
package com.lorbetro.tv.yiqikantv.mode.db;

import java.io.Serializable;
import java.util.Date;

/**
 * 网络地址缓存到本地文件表
 */
public class RemoteFileCache implements Serializable {
    /**
     * A new object keeps 0 here. The insert binds it through nullif, so 0 is stored as NULL and
     * the database picks the key; insert returns that key but does not copy it back into this
     * field.
     */
    private long _id;           // 自增主键

    /**
     * The lookup compares this with =, so a null ownerId never matches a stored row.
     */
    private String ownerId;     // 拥有者ID

    private String address;     // 地址

    private String localPath;   // 本地文件路径

    private String sha256;      // 文件校验码

    private String cosPath;     // 网络文件存储地址

    private String remoteId;    //  网络服务器文件ID

    private String name;        // 文件名称

    private String extension;   // 文件后缀

    private String bucket;      // 云空间

    private long size;          // 文件大小

    private long updateTime;    // 更新时间 单位: 毫秒

    private long createTime;    // 创建时间 单位: 毫秒

    /**
     * Stamps both times with the same current millisecond. A query result overwrites them with the
     * stored values through the setters right after construction.
     */
    public RemoteFileCache() {
        Date now = new Date();
        this.updateTime = now.getTime();
        this.createTime = now.getTime();
    }

    public String getAddress() {
        return address;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getExtension() {
        return extension;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getName() {
        return name;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public String getSha256() {
        return sha256;
    }

    public long getSize() {
        return size;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long get_id() {
        return _id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
