/*
 * Describes one choice inside a settings row. It holds the setting type and a title next to value
 * fields of several kinds: an address with its index, a player decode type and an aspect-ratio
 * type. Callers fill only the fields they need and leave the rest null or zero. The select, focus
 * and playing flags let a list show the state of each option separately. Every instance gets its
 * own id from IdGenerator at creation.
 */
package com.lorbetro.tv.yiqikantv.mode;

import app.util.IdGenerator;

import com.lorbetro.tv.yiqikantv.bean.enums.TVPlayerDecodeType;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.mode.enums.SettingItemType;

/**
 * 设置项目选项
 */
public class SettingOptionItem {
    /**
     * Generated once per instance during field initialization; set_id can overwrite it.
     */
    private String _id = IdGenerator.generateId();
    private SettingItemType type;
    private String title;

    private String address;
    /**
     * Defaults to 0, which looks the same as a real first index until setAddressIndex is called.
     */
    private int addressIndex;
    private TVPlayerDecodeType decodeType;
    private AspectRatioType ratioType;


    /**
     * All three flags start false and change only through their setters.
     */
    private boolean isSelect;
    private boolean isFocus;
    private boolean isPlaying;

    public String getAddress() {
        return address;
    }

    public int getAddressIndex() {
        return addressIndex;
    }

    public TVPlayerDecodeType getDecodeType() {
        return decodeType;
    }

    public AspectRatioType getRatioType() {
        return ratioType;
    }

    public String getTitle() {
        return title;
    }

    public SettingItemType getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressIndex(int addressIndex) {
        this.addressIndex = addressIndex;
    }

    public void setDecodeType(TVPlayerDecodeType decodeType) {
        this.decodeType = decodeType;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRatioType(AspectRatioType ratioType) {
        this.ratioType = ratioType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(SettingItemType type) {
        this.type = type;
    }

    public void set_id(String _id) {
        this._id = _id;
    }


}
