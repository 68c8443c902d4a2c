/*
 * Holds one playable entry made from a MovieSelectionItem or a SportSelectionItem. It keeps
 * action, name, type, play type, address, timeout, parse address and resource-type data. Boolean
 * source values are stored as ints produced by StringUtils.booleanToInt. Fields the constructors
 * do not set, such as parseAndResultAddress and the cache status, are left for callers to update
 * through setters.
 */
package com.lorbetro.tv.yiqikantv.mode;

import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.enums.CacheStatusType;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.SportSelectionItem;

public class StickerCustomChild {
    private String action;
    private String name;
    private String type;
    private String playType;
    private String address;

    private String parseAddress;
    private String resourcesType;
    private String resourcesTypeName;
    private int resourcesIsVipType;
    private String parseAndResultAddress;

    /**
     * Each instance starts at CacheStatusType.Nothing; no constructor changes it, so only
     * setCacheStatus moves it on.
     */
    private CacheStatusType cacheStatus = CacheStatusType.Nothing;


    private long timeOut;
    /**
     * An int built from a boolean, like resourcesIsVipType. Only the sport constructor sets it, so
     * entries built from movies keep 0.
     */
    private int isLineAddress;

    /**
     * Leaves every string null, the numbers at zero and the cache status at Nothing.
     */
    public StickerCustomChild() {

    }

    /**
     * Copies fields one by one from the movie item, so a null argument throws NullPointerException
     * on the first getter call. isLineAddress and parseAndResultAddress are not set here.
     */
    public StickerCustomChild(MovieSelectionItem movieSelectionItem) {
        action = movieSelectionItem.getAction();
        name = movieSelectionItem.getName();
        type = movieSelectionItem.getType();
        playType = movieSelectionItem.getPlayType();
        address = movieSelectionItem.getAddress();
        timeOut = movieSelectionItem.getTimeOut();
        parseAddress = movieSelectionItem.getParseAddress();
        resourcesType = movieSelectionItem.getResourcesType();
        resourcesTypeName = movieSelectionItem.getResourcesTypeName();
        // Stores the int that StringUtils.booleanToInt returns, so callers compare against that
        // function's output, not a boolean.
        resourcesIsVipType = StringUtils.booleanToInt(movieSelectionItem.isVipResourcesType());
    }

    /**
     * Copies the same fields as the movie constructor and also fills isLineAddress from the sport
     * item. A null argument fails the same way.
     */
    public StickerCustomChild(SportSelectionItem sportSelectionItem) {
        action = sportSelectionItem.getAction();
        name = sportSelectionItem.getName();
        type = sportSelectionItem.getType();
        playType = sportSelectionItem.getPlayType();
        address = sportSelectionItem.getAddress();
        timeOut = sportSelectionItem.getTimeOut();
        parseAddress = sportSelectionItem.getParseAddress();
        resourcesType = sportSelectionItem.getResourcesType();
        resourcesTypeName = sportSelectionItem.getResourcesTypeName();
        resourcesIsVipType = StringUtils.booleanToInt(sportSelectionItem.isVipResourcesType());
        isLineAddress = StringUtils.booleanToInt(sportSelectionItem.isLineAddress());
    }

    public String getAction() {
        return action;
    }

    public String getAddress() {
        return address;
    }

    public CacheStatusType getCacheStatus() {
        return cacheStatus;
    }

    public int getIsLineAddress() {
        return isLineAddress;
    }

    public String getName() {
        return name;
    }

    public String getParseAddress() {
        return parseAddress;
    }

    /**
     * Null until setParseAndResultAddress runs, because neither source constructor fills it.
     */
    public String getParseAndResultAddress() {
        return parseAndResultAddress;
    }

    public String getPlayType() {
        return playType;
    }

    public int getResourcesIsVipType() {
        return resourcesIsVipType;
    }

    public String getResourcesType() {
        return resourcesType;
    }

    public String getResourcesTypeName() {
        return resourcesTypeName;
    }

    /**
     * The timeout is kept as a long, copied as is from the source item.
     */
    public long getTimeOut() {
        return timeOut;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCacheStatus(CacheStatusType cacheStatus) {
        this.cacheStatus = cacheStatus;
    }

    public void setIsLineAddress(int isLineAddress) {
        this.isLineAddress = isLineAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParseAddress(String parseAddress) {
        this.parseAddress = parseAddress;
    }

    public void setParseAndResultAddress(String parseAndResultAddress) {
        this.parseAndResultAddress = parseAndResultAddress;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setResourcesIsVipType(int resourcesIsVipType) {
        this.resourcesIsVipType = resourcesIsVipType;
    }

    public void setResourcesType(String resourcesType) {
        this.resourcesType = resourcesType;
    }

    public void setResourcesTypeName(String resourcesTypeName) {
        this.resourcesTypeName = resourcesTypeName;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public void setType(String type) {
        this.type = type;
    }
}
