/*
 * Holds one candidate word for a search list. The name comes from JSON or from the one-argument
 * constructor, and the remaining fields are local selection and focus state.
 */
package com.jaltetor.tv.movie.model.result;

import app.util.IdGenerator;

import com.google.gson.annotations.SerializedName;

/**
 * 候选词
 */
public class MovieCandidateWordResult {

    /**
     * 名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 本地ID
     */
    private String localId = IdGenerator.generateId();

    /**
     * 是否被选中
     */
    private boolean isSelect = false;

    /**
     * 是否获取了焦点
     */
    private boolean isFocus = false;

    /**
     * Both constructors keep the localId that IdGenerator assigned at construction and start with
     * isSelect and isFocus false.
     */
    public MovieCandidateWordResult() {
    }

    public MovieCandidateWordResult(String name) {
        this.name = name;
    }

    public String getLocalId() {
        return localId;
    }

    public String getName() {
        return name;
    }

    /**
     * Selection and focus are separate flags, and setting one does not change the other.
     */
    public boolean isFocus() {
        return isFocus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    /**
     * Replacing localId discards the generated one.
     */
    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
