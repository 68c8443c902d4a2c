/*
 * One resource source in the playback selection. It holds a type, a display name, a VIP flag,
 * select and focus flags, and the list of MovieSelectionGroupItem groups under it.
 * MovieSelectionGroupItem and MovieSelectionItem copy its type, name and VIP flag when they are
 * built.
 */
package com.jaltetor.tv.movie.model;

import app.util.IdGenerator;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.MovieDetailResultResources;

import java.util.List;

public class MovieSelectionTypeItem {
    private String idString = IdGenerator.generateId();
    private boolean isSelect = false;
    private boolean isFocus = false;
    // 资源站类型
    private String type;
    private String typeName;
    //是否为vip资源
    private boolean isVipResourcesType;
    /**
     * Null until setGroupList is called; neither constructor creates it.
     */
    private List<MovieSelectionGroupItem> groupList;

    public MovieSelectionTypeItem(){}

    /**
     * type takes resources.getTypeName() and typeName takes resources.getName(). Changing either
     * mapping changes what the group and selection items copy. The VIP flag is true only when
     * StringUtils.isOne accepts getVipPlay().
     */
    public MovieSelectionTypeItem(MovieDetailResultResources resources){

        this.type = resources.getTypeName();
        this.typeName = resources.getName();
        this.isVipResourcesType = StringUtils.isOne(resources.getVipPlay());
    }

    public String getIdString() {
        return idString;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public List<MovieSelectionGroupItem> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<MovieSelectionGroupItem> groupList) {
        this.groupList = groupList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isVipResourcesType() {
        return isVipResourcesType;
    }

    public void setVipResourcesType(boolean vipResourcesType) {
        isVipResourcesType = vipResourcesType;
    }
}
