/*
 * Plain holder for three strings describing a player: a type, a player type and a decode type, all
 * null until set.
 */
package com.jaltetor.tv.movie.model;

// 播放器item 类
public class MoviePlayerItem {

    private String type;
    private String playerType;
    private String decodeType;

    public String getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(String decodeType) {
        this.decodeType = decodeType;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
