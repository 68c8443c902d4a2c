/*
 * Gson-mapped splash ad record: each private field is filled from the JSON key named in its
 * SerializedName, and only getters expose the values.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * 启动页广告
 */
public class SplashAdItemResult {

    /**
     * 广告图片地址
     */
    @SerializedName("pic")
    private String pic;

    /**
     * 广告显示的秒数
     */
    @SerializedName("time")
    private int time;

    /**
     * 是否可跳过，"1" 为可跳过
     */
    @SerializedName("isSkip")
    private String isSkip;

    /**
     * 倒计时结束是否自动跳过，"1" 为自动跳过
     */
    @SerializedName("isAutoSkip")
    private String isAutoSkip;

    /**
     * 链接地址
     */
    @SerializedName("linkAddress")
    private String linkAddress;

    public String getPic() {
        return pic;
    }

    /**
     * Reads 0 when the time key is absent, while the two skip flags read null instead, so
     * comparing them with "1" must be null-safe.
     */
    public int getTime() {
        return time;
    }

    public String getIsSkip() {
        return isSkip;
    }

    public String getIsAutoSkip() {
        return isAutoSkip;
    }

    public String getLinkAddress() {
        return linkAddress;
    }
}
