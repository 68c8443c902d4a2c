/*
 * Holds one area-code entry (name, English name, code, pinyin strings, nickname-match data and two
 * flags) and moves it between screens as a Parcelable. It is filled in one of three ways: Gson
 * maps the JSON keys in the @SerializedName annotations, the SelectionAreaCodeResult constructor
 * copies name, English name and code, or the Parcel constructor restores every field. The Parcel
 * constructor, readFromParcel and writeToParcel must list the same fields in the same order with
 * the same types. A new parcelled field has to be added at the same position in all three, or
 * every later field is read into the wrong slot.
 */
package com.lorbetro.tv.yiqikantv.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbetro.tv.yiqikantv.mode.result.SelectionAreaCodeResult;

import com.google.gson.annotations.SerializedName;

public class SelectAreaCodeItem implements Parcelable {

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; Parcel has no field names,
     * so order is the only key. The char is read as an int and cast back, and each boolean is read
     * as a byte where any non-zero value means true.
     */
    protected SelectAreaCodeItem(Parcel in) {
        name = in.readString();
        englishName = in.readString();
        code = in.readString();
        pinyinInitials = in.readString();
        pinyin = in.readString();
        isFirstInGroup = in.readByte() != 0;
        pinyinNickMatchStart = in.readInt();
        pinyinNickMatchEnd = in.readInt();
        pinyinNickFirstChar = (char) in.readInt();
        pinyinNickFirstChars = in.readString();
        pinyinNickAll = in.createStringArray();
        pinyinNickLength = in.readInt();
        isInNickname = in.readByte() != 0;
    }

    /**
     * Overwrites an existing instance with the same sequence the Parcel constructor uses. Both
     * must change together, or one path will misread the data.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        englishName = in.readString();
        code = in.readString();
        pinyinInitials = in.readString();
        pinyin = in.readString();
        isFirstInGroup = in.readByte() != 0;
        pinyinNickMatchStart = in.readInt();
        pinyinNickMatchEnd = in.readInt();
        pinyinNickFirstChar = (char) in.readInt();
        pinyinNickFirstChars = in.readString();
        pinyinNickAll = in.createStringArray();
        pinyinNickLength = in.readInt();
        isInNickname = in.readByte() != 0;
    }

    /**
     * No field holds a file descriptor, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays while unparcelling; without
     * it the class cannot be read from a Parcel.
     */
    public static final Creator<SelectAreaCodeItem> CREATOR = new Creator<SelectAreaCodeItem>() {
        @Override
        public SelectAreaCodeItem createFromParcel(Parcel in) {
            return new SelectAreaCodeItem(in);
        }

        @Override
        public SelectAreaCodeItem[] newArray(int size) {
            return new SelectAreaCodeItem[size];
        }
    };


     /**
      * The write order here sets the read order for both readers.
      */
     @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(englishName);
        dest.writeString(code);
        dest.writeString(pinyinInitials);
        dest.writeString(pinyin);
        // Booleans are written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isFirstInGroup ? 1 : 0));
        dest.writeInt(pinyinNickMatchStart);
        dest.writeInt(pinyinNickMatchEnd);
        // The char widens to an int here and is narrowed back with a cast on read.
        dest.writeInt(pinyinNickFirstChar);
        dest.writeString(pinyinNickFirstChars);
        // writeStringArray also accepts a null array; createStringArray then returns null on read.
        dest.writeStringArray(pinyinNickAll);
        dest.writeInt(pinyinNickLength);
        dest.writeByte((byte) (isInNickname ? 1 : 0));
    }






    /**
     * The string in each annotation is the JSON key Gson maps onto the field that follows.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("englishName")
    private String englishName;
    @SerializedName("code")
    private String code;

    @SerializedName("pinyinInitials")
    private String pinyinInitials;
    @SerializedName("pinyin")
    private String pinyin;


    /**
     * Starts false and changes only through setFirstInGroup or by reading a Parcel.
     */
    private boolean isFirstInGroup = false;
    private int pinyinNickMatchStart;//拼音昵称的起始坐标
    private int pinyinNickMatchEnd;//拼音昵称的结束坐标
    private char pinyinNickFirstChar;//拼音昵称纯单词首字母
    private String pinyinNickFirstChars;//拼音昵称纯单词首字母组合字符串
    private String[] pinyinNickAll;//拼音昵称单个单词组合数组
    private int pinyinNickLength;//拼音昵称的总长度
    private boolean isInNickname;


    /**
     * Leaves every field at its default, for Gson or for callers that fill the item through
     * setters.
     */
    public SelectAreaCodeItem() {
    }

    /**
     * A null result returns early and leaves all fields null or zero. Otherwise the numeric area
     * number becomes a string, so 86 is stored as "86". The pinyin and nickname fields stay unset.
     */
    public SelectAreaCodeItem(SelectionAreaCodeResult result) {
        if (result == null) return;
        this.name = result.getCname();
        this.englishName = result.getEname();
        this.code = String.valueOf(result.getAreanum());
    }


    public String getCode() {
        return code;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPinyinInitials() {
        return pinyinInitials;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it are seen by this item.
     */
    public String[] getPinyinNickAll() {
        return pinyinNickAll;
    }

    public char getPinyinNickFirstChar() {
        return pinyinNickFirstChar;
    }

    public String getPinyinNickFirstChars() {
        return pinyinNickFirstChars;
    }

    public int getPinyinNickLength() {
        return pinyinNickLength;
    }

    public int getPinyinNickMatchEnd() {
        return pinyinNickMatchEnd;
    }

    public int getPinyinNickMatchStart() {
        return pinyinNickMatchStart;
    }

    public boolean isFirstInGroup() {
        return isFirstInGroup;
    }

    public boolean isInNickname() {
        return isInNickname;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setFirstInGroup(boolean firstInGroup) {
        isFirstInGroup = firstInGroup;
    }

    public void setInNickname(boolean inNickname) {
        isInNickname = inNickname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPinyinInitials(String pinyinInitials) {
        this.pinyinInitials = pinyinInitials;
    }

    public void setPinyinNickAll(String[] pinyinNickAll) {
        this.pinyinNickAll = pinyinNickAll;
    }

    public void setPinyinNickFirstChar(char pinyinNickFirstChar) {
        this.pinyinNickFirstChar = pinyinNickFirstChar;
    }

    public void setPinyinNickFirstChars(String pinyinNickFirstChars) {
        this.pinyinNickFirstChars = pinyinNickFirstChars;
    }

    public void setPinyinNickLength(int pinyinNickLength) {
        this.pinyinNickLength = pinyinNickLength;
    }

    public void setPinyinNickMatchEnd(int pinyinNickMatchEnd) {
        this.pinyinNickMatchEnd = pinyinNickMatchEnd;
    }

    public void setPinyinNickMatchStart(int pinyinNickMatchStart) {
        this.pinyinNickMatchStart = pinyinNickMatchStart;
    }
}
