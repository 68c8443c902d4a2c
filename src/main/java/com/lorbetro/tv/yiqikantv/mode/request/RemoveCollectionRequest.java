/*
 * Asks to remove several targets of one type at once: a list of ids under the key targetId and a
 * single type string.
 */
package com.lorbetro.tv.yiqikantv.mode.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RemoveCollectionRequest {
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
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * request.
     */
    public void setTargetId(List<String> targetId) {
        this.targetId = targetId;
    }

    public void setType(String  type) {
        this.type = type;
    }
}
