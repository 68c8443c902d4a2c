/*
 * Groups a list of MovieSelectionItem entries under one resource source. The group holds the
 * source's type and type name, copied from a MovieSelectionTypeItem. It also has a display name, a
 * type id string and separate select and focus flags for the normal and full-screen views.
 */
package com.jaltetor.tv.movie.model;

import app.util.IdGenerator;

import java.util.List;

public class MovieSelectionGroupItem {
    /**
     * Generated per instance unless replaced through setIdString.
     */
    private String idString = IdGenerator.generateId();
    private String name;
    private String typeIdString;
    private List<MovieSelectionItem> selectionList;
    private boolean isSelect = false;
    private boolean isFocus = false;
    private boolean isFullScreenFocus = false;
    private boolean isFullScreenSelect = false;

    private String resourcesType;
    private String resourcesTypeName;

    /**
     * Copies only the type and type name, so typeItem must not be null. The name, selection list
     * and typeIdString stay null until set. This constructor does not add the group to typeItem's
     * group list.
     */
    public MovieSelectionGroupItem(MovieSelectionTypeItem typeItem){
        this.resourcesType = typeItem.getType();
        this.resourcesTypeName = typeItem.getTypeName();
    }

    /**
     * Display name of the group, the episode range it covers, e.g. "01-10".
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MovieSelectionItem> getSelectionList() {
        return selectionList;
    }

    public void setSelectionList(List<MovieSelectionItem> selectionList) {
        this.selectionList = selectionList;
    }

    public String getTypeIdString() {
        return typeIdString;
    }

    public void setTypeIdString(String typeIdString) {
        this.typeIdString = typeIdString;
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

    public boolean isFullScreenFocus() {
        return isFullScreenFocus;
    }

    public void setFullScreenFocus(boolean fullScreenFocus) {
        isFullScreenFocus = fullScreenFocus;
    }

    public boolean isFullScreenSelect() {
        return isFullScreenSelect;
    }

    public void setFullScreenSelect(boolean fullScreenSelect) {
        isFullScreenSelect = fullScreenSelect;
    }

    public String getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(String resourcesType) {
        this.resourcesType = resourcesType;
    }

    public String getResourcesTypeName() {
        return resourcesTypeName;
    }

    public void setResourcesTypeName(String resourcesTypeName) {
        this.resourcesTypeName = resourcesTypeName;
    }

    @Override
    public String toString() {
        // Only the name and the list appear; the ids, flags and resource type fields are left out.
        return "MovieSelectionGroupItem{" +
                "name='" + name + '\'' +
                ", selectionList=" + selectionList +
                '}';
    }
}
