/*
 * Holds a search result as a list of HeadBean tags plus a list of ChannelBean entries; the two
 * lists are set and read separately, and nothing ties their sizes together.
 */
package com.lorbetro.tv.yiqikantv.json;

import java.util.List;

public class MoviesSourceSearchParseBean {

    private List<HeadBean> head;
    private List<ChannelBean> list;

    public List<HeadBean> getHead() {
        return head;
    }

    public List<ChannelBean> getList() {
        return list;
    }

    public void setHead(List<HeadBean> head) {
        this.head = head;
    }

    public void setList(List<ChannelBean> list) {
        this.list = list;
    }

    /**
     * A static nested holder for one tag string, null until setTag runs.
     */
    public static class HeadBean {

        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
