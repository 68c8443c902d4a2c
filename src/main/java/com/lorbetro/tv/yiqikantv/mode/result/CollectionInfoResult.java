/*
 * Holds one collected item's ids, name, image, collection type and schedule flag, read only
 * through getters, plus a focus flag that only setFocus changes.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

/**
 * One collected item of a collection/getPageList page. isFocus is view state only.
 */
public class CollectionInfoResult {

    private String id;
    private String targetId;
    private String name;
    private String image;
    private String collectionType;
    /**
     * Kept as an int and returned unchanged by getIsSchedule; this class gives its values no
     * meaning.
     */
    private int isSchedule;
    private boolean isFocus;

    public String getId() {
        return id;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public int getIsSchedule() {
        return isSchedule;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }
}
