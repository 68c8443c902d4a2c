/*
 * Describes one row in the settings list: its SettingItemType, selection, focus and login flags,
 * and the list of SettingOptionItem choices under it. Each instance gets an id from IdGenerator
 * when it is created, and set_id can replace that id.
 */
package com.lorbetro.tv.yiqikantv.mode;

import app.util.IdGenerator;

import com.lorbetro.tv.yiqikantv.mode.enums.SettingItemType;

import java.util.List;

/**
 * 设置项目
 */
public class SettingItem {
    public SettingItem() {

    }

    /**
     * Sets only the type; the flags start false and the option list stays null.
     */
    public SettingItem(SettingItemType settingItemType) {
        type = settingItemType;
    }

    /**
     * Runs for every instance before either constructor body, so each item starts with its own
     * generated id.
     */
    private String _id = IdGenerator.generateId();
    private SettingItemType type;
    private boolean isSelect;
    private boolean isFocus;
    private List<SettingOptionItem> optionList;
    private boolean isLogin;


    /**
     * Returns null until setOptionList is called.
     */
    public List<SettingOptionItem> getOptionList() {
        return optionList;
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

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setOptionList(List<SettingOptionItem> optionList) {
        this.optionList = optionList;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(SettingItemType type) {
        this.type = type;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Prints only type, isSelect and isFocus; the id, option list and login flag are left out.
     */
    @Override
    public String toString() {
        return "SettingItem{" +
                "type=" + type +
                ", isSelect=" + isSelect +
                ", isFocus=" + isFocus +
                '}';
    }
}
