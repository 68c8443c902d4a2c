/*
 * Holds one cast member's name, avatar URL and director flag with plain getters and setters;
 * toString prints all three fields.
 */
package com.lorbetro.tv.yiqikantv.bean;

public class CastListBean {

    private String headUrl;
    private String name;

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getName() {
        return this.name;
    }

    public boolean isDirector() {
        return this.isDirector;
    }

    public void setDirector(boolean isDirector) {
        this.isDirector = isDirector;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String toString() {
        return "CastListBean{name='" + this.name + "', isDirector=" + this.isDirector + ", headUrl='" + this.headUrl + '\'' + '}';
    }

    /**
     * No initialiser, so the flag is false until setDirector(true) is called.
     */
    private boolean isDirector;

}
