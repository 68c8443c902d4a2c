/*
 * Holds one selectable entry with a display name and a play URL, exposed through plain getters and
 * setters; toString prints all three fields.
 */
package com.lorbetro.tv.yiqikantv.bean;

public class AnthologyBean {

    private String name;
    private String playUrl;

    public String getName() {
        return this.name;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public boolean isSelecte() {
        return this.isSelecte;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSelecte(boolean isSelecte) {
        this.isSelecte = isSelecte;
    }

    public String toString() {
        return "AnthologyBean{name='" + this.name + "', playUrl='" + this.playUrl + "', isSelecte=" + this.isSelecte + '}';
    }

    /**
     * Initialised to false, so a new entry reads as unselected until setSelecte(true) is called.
     */
    private boolean isSelecte = false;

}
