/*
 * Holds one ad shown with a movie's introduction. Gson parses its IDs, URLs and names into
 * strings, and its times, image type and status into primitives. The JSON key id fills the field
 * id here, whereas InterstitialAdItemResult maps id to adId. There are two image fields, imgUrl
 * and picJuHe, along with an int imgType, and this class does not pick between them.
 */
package com.jaltetor.tv.movie.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * 电影简介广告
 */
public class MovieDetailIntroductionAdResult {

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    private long createTime;

    /**
     * 广告ID
     */
    @SerializedName("id")
    private String id;

    /**
     * 图片类型
     */
    @SerializedName("imgType")
    private int imgType;

    /**
     * 封面图片地址
     */
    @SerializedName("imgUrl")
    private String imgUrl;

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
     * 名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 聚合封面图片地址
     */
    @SerializedName("picJuHe")
    private String picJuHe;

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
     * createTime and modifyTime are longs that stay 0 if absent, and no unit is fixed here.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    /**
     * imgType is a raw int, 0 when missing, with no named values in this class.
     */
    public int getImgType() {
        return imgType;
    }

    public String getImgUrl() {
        return imgUrl;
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

    /**
     * picJuHe is returned as received under its own JSON key.
     */
    public String getPicJuHe() {
        return picJuHe;
    }

    /**
     * status is an int, and a missing key gives 0.
     */
    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public void setPicJuHe(String picJuHe) {
        this.picJuHe = picJuHe;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
