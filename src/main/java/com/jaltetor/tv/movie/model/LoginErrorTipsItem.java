/*
 * Holds the title, content, message text and image resource id for one login error tip, and lets
 * Android pass it between components as a Parcel. writeToParcel writes title, content, message and
 * then imageId, in that order. The Parcel constructor, which CREATOR uses, reads them back in that
 * same order, and so does readFromParcel. A field added to one of these three methods must
 * therefore be added at the same position in all three.
 */
package com.jaltetor.tv.movie.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginErrorTipsItem implements Parcelable {

    private String title;
    private String content;
    private String message;
    private int imageId;

    public LoginErrorTipsItem() {
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Refills an existing instance rather than building a new one, repeating the constructor's
     * reads step for step.
     */
    public void readFromParcel(Parcel source) {
        //注意此处的读值顺序应当是和writeToParcel()方法中一致的
        title = source.readString();
        content = source.readString();
        message = source.readString();
        imageId = source.readInt();
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(message);
        parcel.writeInt(imageId);
    }
    /**
     * Android finds this static field by the name CREATOR when it rebuilds items. newArray only
     * allocates the array and leaves every slot null.
     */
    public static final Creator<LoginErrorTipsItem> CREATOR = new Creator<LoginErrorTipsItem>() {
        @Override
        public LoginErrorTipsItem createFromParcel(Parcel source) {
            return new LoginErrorTipsItem(source);
        }

        @Override
        public LoginErrorTipsItem[] newArray(int size) {
            return new LoginErrorTipsItem[size];
        }
    };

    protected LoginErrorTipsItem(Parcel in) {
        //注意此处的读值顺序应当是和writeToParcel()方法中一致的
        title = in.readString();
        content = in.readString();
        message = in.readString();
        imageId = in.readInt();
    }
}
