/*
 * Pairs a tag name with a selection flag; the flag is a primitive boolean, so it starts false and
 * cannot be null.
 */
package com.lorbetro.tv.yiqikantv.json;

/**
 * 视频源分类的头部标签
 */
public class SourceClassificationHeadLableBean {

    private String tagName;
    private boolean isSelecte=false;

    public String getTagName() {
        return tagName;
    }

    public boolean isSelecte() {
        return isSelecte;
    }

    public void setSelecte(boolean selecte) {
        isSelecte = selecte;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public String toString() {
        return "SourceClassificationHeadTagBean{" +
                "tagName='" + tagName + '\'' +
                ", isSelecte=" + isSelecte +
                '}';
    }
}
