/*
 * Carries one interstitial ad record as Gson parses it, with IDs, display size, link, movie,
 * cover, status and timestamps. The JSON key id maps to the Java field adId, so the raw JSON and
 * this object use different names for the same value. Every numeric field is a primitive, so a
 * missing key yields 0 rather than null, and nothing here checks ranges or units.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * 插屏广告
 */
public class InterstitialAdItemResult {

    /**
     * 广告ID
     */
    @SerializedName("id")
    private String adId;

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    private long createTime;

    /**
     * 高度尺寸
     */
    @SerializedName("heightSize")
    private int heightSize;

    /**
     * 链接地址
     */
    @SerializedName("linkAddress")
    private String linkAddress;

    /**
     * 修改时间
     */
    @SerializedName("modifyTime")
    private long modifyTime;

    /**
     * 影片ID
     */
    @SerializedName("movieId")
    private String movieId;

    /**
     * 广告名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 封面图片地址
     */
    @SerializedName("pic")
    private String pic;

    /**
     * 广告描述
     */
    @SerializedName("remark")
    private String remark;

    @SerializedName("scheduleId")
    private String scheduleId;

    /**
     * 序列值
     */
    @SerializedName("sort")
    private int sort;

    /**
     * 广告状态
     */
    @SerializedName("status")
    private int status;

    /**
     * 广告类型
     */
    @SerializedName("type")
    private String type;

    /**
     * 宽度尺寸
     */
    @SerializedName("widthSize")
    private int widthSize;


    /**
     * Returns the value of the JSON key id; no key named adId is read.
     */
    public String getAdId() {
        return adId;
    }

    /**
     * createTime and modifyTime are held as long and are 0 when absent. This class sets no unit or
     * time zone for them.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Width and height are ints taken straight from heightSize and widthSize. They are 0 when a
     * key was missing, which any caller dividing by either value would need to allow for.
     */
    public int getHeightSize() {
        return heightSize;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * scheduleId is kept as an opaque string, and no other member of this class reads it.
     */
    public String getScheduleId() {
        return scheduleId;
    }

    public int getSort() {
        return sort;
    }

    /**
     * status arrives as an int with no mapping to named states in this class.
     */
    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public int getWidthSize() {
        return widthSize;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHeightSize(int heightSize) {
        this.heightSize = heightSize;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidthSize(int widthSize) {
        this.widthSize = widthSize;
    }
}
