/*
 * Holds one row of invitation instructions from the server: an int level, a name, and two texts
 * used as play and share tips. Gson sets each field from its matching key.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * 邀请说明
 */
public class InvitationInstructionsResult {

    /**
     * 等级
     */
    @SerializedName("level")
    private int level;

    /**
     * 名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 播放提示
     */
    @SerializedName("playTips")
    private String playTips;

    /**
     * 分享提示
     */
    @SerializedName("shareTips")
    private String shareTips;

    /**
     * level is 0 when the key is missing, which cannot be told apart from a real level 0. Nothing
     * here orders or checks it.
     */
    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPlayTips() {
        return playTips;
    }

    public String getShareTips() {
        return shareTips;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayTips(String playTips) {
        this.playTips = playTips;
    }

    public void setShareTips(String shareTips) {
        this.shareTips = shareTips;
    }
}
