/*
 * Models one entry in the player's "more" options. It holds an option type, optional title and
 * content text, and show-title, select and focus flags. It also has slots for an aspect ratio, a
 * decode type and a player manager type. The constructors set only the type and, optionally, the
 * selected state. Every other field stays false or null until its setter is called.
 */
package com.jaltetor.tv.movie.model;

import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.jaltetor.tv.movie.model.enums.MovieOperationMoreType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;

public class MovieOperationMoreItem {
    private MovieOperationMoreType type;
    private boolean isShowTitle = false;
    private boolean isSelect = false;
    private boolean isFocus = false;
    private String title;
    private String content;

    /**
     * These three are null until their setters are called; neither constructor touches them.
     */
    private AspectRatioType ratioType;
    private PlayerDecodeType playerDecodeType;
    private PlayerManagerType playerManagerType;

    public MovieOperationMoreItem(MovieOperationMoreType type){
        this.type = type;
    }

    /**
     * Same as the one-argument constructor, but also sets the initial selected state.
     */
    public MovieOperationMoreItem(MovieOperationMoreType type, boolean isSelect){
        this.type = type;
        this.isSelect = isSelect;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public MovieOperationMoreType getType() {
        return type;
    }

    public void setType(MovieOperationMoreType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }


    public AspectRatioType getRatioType() {
        return ratioType;
    }

    public void setRatioType(AspectRatioType ratioType) {
        this.ratioType = ratioType;
    }

    public PlayerDecodeType getPlayerDecodeType() {
        return playerDecodeType;
    }

    public void setPlayerDecodeType(PlayerDecodeType playerDecodeType) {
        this.playerDecodeType = playerDecodeType;
    }

    public PlayerManagerType getPlayerManagerType() {
        return playerManagerType;
    }

    public void setPlayerManagerType(PlayerManagerType playerManagerType) {
        this.playerManagerType = playerManagerType;
    }
}
