/*
 * Wraps a list of BinnerItem entries; getList returns the stored reference, which is null until
 * setList runs.
 */
package com.lorbetro.tv.yiqikantv.json;

import java.util.List;

public class MoviesBinnerParseBean {

    private List<BinnerItem> list;

    public List<BinnerItem> getList() {
        return list;
    }

    public void setList(List<BinnerItem> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "MoviesBinnerParseBean{" +
                "list=" + list +
                '}';
    }
}
