package com.lorbetro.tv.yiqikantv.bean.base;

import java.util.List;

/**
 * One page of a paged list: {"items":[...], "totalCount": N}.
 */
public class BaseListResult<T> {

    private List<T> items;
    private int totalCount;

    public List<T> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
