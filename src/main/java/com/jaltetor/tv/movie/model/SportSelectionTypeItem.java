/*
 * Represents one play source of a match. It is built from a play-source entry of the result and
 * carries the source name as both type and display name. It later holds its groups through
 * setGroupList, with selection and focus flags for the UI.
 */
package com.jaltetor.tv.movie.model;

import app.util.IdGenerator;

import com.jaltetor.tv.movie.model.result.SportDetailResultPlaySourceListItem;

import java.util.List;

/**
 * 体育播放列表
 */
public class SportSelectionTypeItem {

    /**
     * 体育切换源Id
     */
    private String idString = IdGenerator.generateId();

    /**
     * 选中
     */
    private boolean isSelect = false;

    /**
     * 获取焦点
     */
    private boolean isFocus = false;

    /**
     * 资源播放类型
     */
    private String type;

    /**
     * 资源类型 名字
     */
    private String typeName;

    /**
     * The result constructor sets this to false; true is reachable only through
     * setVipResourcesType.
     */
    private boolean isVipResourcesType;

    /**
     * Null until setGroupList is called; neither constructor creates a list.
     */
    private List<SportSelectionGroupItem> groupList;

    public SportSelectionTypeItem() {
    }

    /**
     * type and typeName both take the entry's name, so they are equal for items built here. A null
     * entry throws NullPointerException.
     */
    public SportSelectionTypeItem(SportDetailResultPlaySourceListItem item) {
        this.type = item.getName();
        this.typeName = item.getName();
        this.isVipResourcesType = false;
    }

    public List<SportSelectionGroupItem> getGroupList() {
        return groupList;
    }

    public String getIdString() {
        return idString;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isVipResourcesType() {
        return isVipResourcesType;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setGroupList(List<SportSelectionGroupItem> groupList) {
        this.groupList = groupList;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setVipResourcesType(boolean vipResourcesType) {
        isVipResourcesType = vipResourcesType;
    }
}
