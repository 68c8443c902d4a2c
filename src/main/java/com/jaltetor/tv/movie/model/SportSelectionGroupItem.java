/*
 * Represents one group of playable selections under a play source. It is created from a
 * SportSelectionTypeItem, copying that source's type and type name. It later receives its display
 * name, parent id and list of SportSelectionItem through setters. Separate selected and focused
 * flags are kept for the normal view and for full screen, so each view tracks its own state.
 */
package com.jaltetor.tv.movie.model;

import app.util.IdGenerator;

import java.util.List;

/**
 * 体育选集组
 * - SportSelectionTypeItem
 */
public class SportSelectionGroupItem {

    /**
     * 体育选集组Id
     */
    private String idString = IdGenerator.generateId();

    /**
     * 选集名称
     */
    private String name;

    /**
     * 父级
     */
    private String typeIdString;

    /**
     * 选中
     */
    private boolean isSelect = false;

    /**
     * 获取焦点
     */
    private boolean isFocus = false;

    /**
     * 全屏获取焦点
     */
    private boolean isFullScreenFocus = false;

    /**
     * 全屏选择焦点
     */
    private boolean isFullScreenSelect = false;

    /**
     * 资源播放类型
     */
    private String resourcesType;

    /**
     * 资源类型 名字
     */
    private String resourcesTypeName;

    /**
     * 选择列表
     */
    private List<SportSelectionItem> selectionList;

    /**
     * Dereferences the type item without a null check, so null throws NullPointerException. name,
     * typeIdString and selectionList stay null until their setters run.
     */
    public SportSelectionGroupItem(SportSelectionTypeItem sportSelectionTypeItem) {
        this.resourcesType = sportSelectionTypeItem.getType();
        this.resourcesTypeName = sportSelectionTypeItem.getTypeName();
    }

    public String getIdString() {
        return idString;
    }

    public String getName() {
        return name;
    }

    public String getResourcesType() {
        return resourcesType;
    }

    public String getResourcesTypeName() {
        return resourcesTypeName;
    }

    public List<SportSelectionItem> getSelectionList() {
        return selectionList;
    }

    public String getTypeIdString() {
        return typeIdString;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isFullScreenFocus() {
        return isFullScreenFocus;
    }

    public boolean isFullScreenSelect() {
        return isFullScreenSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setFullScreenFocus(boolean fullScreenFocus) {
        isFullScreenFocus = fullScreenFocus;
    }

    public void setFullScreenSelect(boolean fullScreenSelect) {
        isFullScreenSelect = fullScreenSelect;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourcesType(String resourcesType) {
        this.resourcesType = resourcesType;
    }

    public void setResourcesTypeName(String resourcesTypeName) {
        this.resourcesTypeName = resourcesTypeName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectionList(List<SportSelectionItem> selectionList) {
        this.selectionList = selectionList;
    }

    /**
     * The constructor never fills this, even though it receives the type item, so the link to the
     * parent stays null until this setter is called.
     */
    public void setTypeIdString(String typeIdString) {
        this.typeIdString = typeIdString;
    }

    @Override
    public String toString() {
        // Prints only name and selectionList. The list's text comes from each SportSelectionItem's
        // toString, so the group's own id and flags are left out.
        return "SportSelectionGroupItem{" +
                "name='" + name + '\'' +
                ", selectionList=" + selectionList +
                '}';
    }

}
