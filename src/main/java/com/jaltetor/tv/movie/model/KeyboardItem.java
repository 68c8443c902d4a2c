/*
 * One immutable key label; the area code search appends its content to the typed input.
 */
package com.jaltetor.tv.movie.model;

/**
 * 搜索键盘的单个按键，content 是按键显示并输入的字符
 */
public class KeyboardItem {

    private String content;

    public KeyboardItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
