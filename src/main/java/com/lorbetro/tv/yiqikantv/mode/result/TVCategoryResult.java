package com.lorbetro.tv.yiqikantv.mode.result;

import java.util.List;

/**
 * A live TV category from iptvCategory/getAllList with its channels as children.
 */
public class TVCategoryResult {

    private int id;
    private String name;
    private int sort;
    private List<TVCategoryChildrenResult> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public List<TVCategoryChildrenResult> getChildren() {
        return children;
    }
}
