/*
 * Pairs a title with a play source string and a selection flag that starts false; each setter
 * changes one value, and toString prints all three.
 */
package com.lorbetro.tv.yiqikantv.bean;

public class SelectResources {

    private String playSource;

    /**
     * Each instance keeps its own flag, so selecting one does not clear the others and any
     * single-selection rule is up to the caller.
     */
    private boolean isSelecte = false;

    private String title;

    public String getPlaySource() {
        return this.playSource;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSelecte() {
        return this.isSelecte;
    }

    public void setPlaySource(String playSource) {
        this.playSource = playSource;
    }

    public void setSelecte(boolean isSelecte) {
        this.isSelecte = isSelecte;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SelectResources{title='" + this.title + '\'' + ", playSource='" + this.playSource + '\'' + ", isSelecte=" + this.isSelecte + '}';
    }
}
