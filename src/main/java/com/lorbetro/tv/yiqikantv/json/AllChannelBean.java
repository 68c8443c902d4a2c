/*
 * Groups a titled list of ChannelBean entries with a selection flag; the constructor stores the
 * given list reference itself, without copying it.
 */
package com.lorbetro.tv.yiqikantv.json;

import java.util.List;

/**
 * 频道分类的数据集合
 */
public class AllChannelBean {
    public Boolean isSelect;
    public String title;
    public List<ChannelBean> channelBeans;

    public AllChannelBean(String title, Boolean isSelect, List<ChannelBean> channelBeans) {
        this.title = title;
        this.isSelect = isSelect;
        this.channelBeans = channelBeans;
    }
}
