/*
 * Describes one channel or media entry: identifiers, display text, play URLs, detail text, and UI
 * state such as the selection flag, the collection flag and two click positions. Instances are
 * mutable beans read and written through getters and setters, and serve as the list element in
 * AllChannelBean, HongKongAndMacaoParseBean, MoviesListParseBean and MoviesSourceSearchParseBean.
 * The itemType field lets a list tell entries of kind TAB (1) from entries of kind ITEM (2).
 */
package com.lorbetro.tv.yiqikantv.json;

import java.io.Serializable;

/**
 * 频道的数据集合
 */
public class ChannelBean implements Serializable {
    /**
     * Defaults to ITEM (2), so an entry whose setItemType is never called counts as an item, not a
     * tab; reading ITEM before its declaration is legal because it is a compile-time constant.
     */
    private int itemType =ITEM;
    /**
     * Values compared against itemType; only these two are declared, but setItemType accepts any
     * int, so an entry can hold 3 and match neither.
     */
    public final static int TAB=1;
    public final static int ITEM=2;

    private String channelId;
    private String icon;
    private String info;
    private String title;
    private int type;
    private String url;

    /**
     * A primitive boolean, so it starts false and cannot be null, unlike the boxed isSelect below.
     */
    private boolean isCollection = false;

    private int channelType;
    private String yjm3u8Urls;
    private String yjyunUrls;

    //影视详情
    private String movieDetail;
    private String updateTime;
    /**
     * A public boxed Boolean starting false; it can be reached directly or through getSelect and
     * setSelect, and after setSelect(null) an expression such as if (bean.getSelect()) throws
     * NullPointerException on unboxing.
     */
    public Boolean isSelect = false;

    //第一级点击位置
    private int level1Position = 0;
    //第二级点击位置
    private int level2Position = 0;

    private String tabTitle;

    public String getChannelId() {
        return channelId;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getIcon() {
        return icon;
    }

    public String getInfo() {
        return info;
    }


    /**
     * Returns 2 (ITEM) for a fresh instance; callers compare the result with TAB or ITEM.
     */
    public int getItemType() {
        return itemType;
    }

    public int getLevel1Position() {
        return level1Position;
    }

    public int getLevel2Position() {
        return level2Position;
    }

    public String getMovieDetail() {
        return movieDetail;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getYjm3u8Urls() {
        return yjm3u8Urls;
    }

    public String getYjyunUrls() {
        return yjyunUrls;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInfo(String info) {
        this.info = info;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLevel1Position(int level1Position) {
        this.level1Position = level1Position;
    }

    public void setLevel2Position(int level2Position) {
        this.level2Position = level2Position;
    }

    public void setMovieDetail(String movieDetail) {
        this.movieDetail = movieDetail;
    }

    /**
     * Assigns straight to the public isSelect field, so a direct write to that field and this
     * setter have the same effect.
     */
    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYjm3u8Urls(String yjm3u8Urls) {
        this.yjm3u8Urls = yjm3u8Urls;
    }

    public void setYjyunUrls(String yjyunUrls) {
        this.yjyunUrls = yjyunUrls;
    }

    @Override
    public String toString() {
        return "ChannelBean{" +
                "itemType=" + itemType +
                ", channelId='" + channelId + '\'' +
                ", icon='" + icon + '\'' +
                ", info='" + info + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", isCollection=" + isCollection +
                ", channelType=" + channelType +
                ", yjm3u8Urls='" + yjm3u8Urls + '\'' +
                ", yjyunUrls='" + yjyunUrls + '\'' +
                ", movieDetail='" + movieDetail + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", isSelect=" + isSelect +
                ", level1Position=" + level1Position +
                ", level2Position=" + level2Position +
                ", tabTitle='" + tabTitle + '\'' +
                '}';
    }
}
