/*
 * Same shape as RemoveCollectionRequest: a list of target ids under targetId and one type string,
 * with keys fixed by @SerializedName.
 */
package com.lorbetro.tv.yiqikantv.mode.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RemovePlayHistoryRequest {



    @SerializedName("targetId")
    private List<String> targetId;
    @SerializedName("type")
    private String type;

    public List<String> getTargetId() {
        return targetId;
    }

    public String getType() {
        return type;
    }

    /**
     * Keeps the list that is passed in rather than a copy; a null list stays null.
     */
    public void setTargetId(List<String> targetId) {
        this.targetId = targetId;
    }

    public void setType(String  type) {
        this.type = type;
    }

}
