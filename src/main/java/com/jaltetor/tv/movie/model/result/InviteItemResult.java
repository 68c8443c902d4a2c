/*
 * Holds one invite record, with a creation time and nickname from JSON plus two client-side
 * values. One is a localId that IdGenerator fills when the object is built, and the other is a
 * view item type that starts as base.
 */
package com.jaltetor.tv.movie.model.result;

import app.util.IdGenerator;

import com.jaltetor.tv.movie.model.enums.BaseRecyclerViewItemType;

import com.google.gson.annotations.SerializedName;

/**
 * 邀请结果项
 */
public class 	InviteItemResult {

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    private long createTime;

    /**
     * 邀请昵称
     */
    @SerializedName("nickname")
    private String nickname;


    /**
     * Gson runs this field initializer through the implicit default constructor, so each instance
     * gets a generated ID. A localId key present in the JSON then overwrites it.
     */
    @SerializedName("localId")
    private String localId = IdGenerator.generateId();

    /**
     * Starts as base on every instance, and only the setter in this class changes it.
     */
    private BaseRecyclerViewItemType viewItemType = BaseRecyclerViewItemType.base;

    public long getCreateTime() {
        return createTime;
    }

    public String getLocalId() {
        return localId;
    }

    public String getNickname() {
        return nickname;
    }

    public BaseRecyclerViewItemType getViewItemType() {
        return viewItemType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setViewItemType(BaseRecyclerViewItemType viewItemType) {
        this.viewItemType = viewItemType;
    }
}
