/*
 * Wraps one list of ChannelBean entries; getList returns the stored reference, which stays null
 * until setList is called.
 */
package com.lorbetro.tv.yiqikantv.json;

import java.util.List;

public class HongKongAndMacaoParseBean {

    private List<ChannelBean> list;

    public List<ChannelBean> getList() {
        return list;
    }

    public void setList(List<ChannelBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "HongKongAndMacaoParseBean{" +
                "list=" + list +
                '}';
    }
}
