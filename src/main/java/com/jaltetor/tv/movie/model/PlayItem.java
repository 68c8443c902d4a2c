/*
 * Immutable pair of a play URL and its title, both fixed at construction with no null checks.
 */
package com.jaltetor.tv.movie.model;

/**
 * 横屏播放器播放列表中的一项：播放地址和标题
 */
public class PlayItem {

    private String url;

    private String title;

    public PlayItem(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
