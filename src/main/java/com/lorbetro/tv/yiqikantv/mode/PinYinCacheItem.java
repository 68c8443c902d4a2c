/*
 * Caches the pinyin for one piece of text: the full syllable list, the initials of the syllables,
 * the first letter and a length. Nothing here derives these values; each setter stores its value
 * alone, so keeping them consistent is up to the caller. getPinyinAll returns the stored array
 * itself, so edits through it change the cache.
 */
package com.lorbetro.tv.yiqikantv.mode;

public class PinYinCacheItem {
    /**
     * 字符所拆分的拼音列表
     */
    private String[] pinyinAll;
    /**
     * 每一个字头的拼音
     */
    private String pinyinFirstChars;
    /**
     * 拼音首字母
     */
    private char pinyinFirstChar;
    /**
     * 拼音长度
     */
    private int pinyinLength;

    public String[] getPinyinAll() {
        return pinyinAll;
    }

    public char getPinyinFirstChar() {
        return pinyinFirstChar;
    }

    public String getPinyinFirstChars() {
        return pinyinFirstChars;
    }

    public int getPinyinLength() {
        return pinyinLength;
    }

    public void setPinyinAll(String[] pinyinAll) {
        this.pinyinAll = pinyinAll;
    }

    public void setPinyinFirstChar(char pinyinFirstChar) {
        this.pinyinFirstChar = pinyinFirstChar;
    }

    public void setPinyinFirstChars(String pinyinFirstChars) {
        this.pinyinFirstChars = pinyinFirstChars;
    }

    public void setPinyinLength(int pinyinLength) {
        this.pinyinLength = pinyinLength;
    }
}
