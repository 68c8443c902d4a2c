/*
 * Holds one choice of a search option as a name and value pair, plus select and focus flags that
 * live only in memory.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

public class SearchOptionChild {
    private String name;
    private String value;

    /**
     * Both flags start false. Nothing here ties them to each other or to other choices, so any
     * rule such as one selected choice per option must be kept by the caller.
     */
    private boolean isSelect = false;
    private boolean isFocus = false;

    public SearchOptionChild(String name, String value) {
        this.name = name;
        this.value = value;
    }


    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
