/*
 * Request body with a target id, a type string and an isSchedule flag, read and written through
 * plain accessors with no checks.
 */
package com.lorbetro.tv.yiqikantv.mode.request;

import com.google.gson.annotations.SerializedName;

public class AddCollectionRequest  {
    /**
     * Serialized under the key isSchedule; as an int it stays 0 until setIsSchedule is called.
     */
    @SerializedName("isSchedule")
    private int isSchedule;
    private String targetId;
    private String type;



    public int getIsSchedule() {
        return isSchedule;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getType() {
        return type;
    }

    public void setIsSchedule(int isSchedule) {
        this.isSchedule = isSchedule;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Labels the type field as collectionType and leaves isSchedule out of the text.
     */
    @Override
    public String toString() {
        return "AddCollectionRequest{" +
                "collectionType='" + type + '\'' +
                ", targetId='" + targetId + '\'' +
                '}';
    }
}
