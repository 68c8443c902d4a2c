/*
 * Carries four strings, an id, a name, a resource name and a resource address, and implements
 * Parcelable so Android can pass it between components inside a Parcel. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Parcel values are read by position, so the two methods must change together.
 * The public no-argument constructor gives an empty instance to fill with setters.
 */
package com.lorbetro.tv.yiqikantv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProblemSources implements Parcelable {

    public ProblemSources() {
    }

    // 创建 Parcelable.Creator 的静态常量
    public static final Parcelable.Creator<ProblemSources> CREATOR = new Parcelable.Creator<ProblemSources>() {
        // createFromParcel 方法：从 Parcel 中读取 ProblemSources 对象
        @Override
        public ProblemSources createFromParcel(Parcel source) {
            return new ProblemSources(source);
        }

        // newArray 方法：创建一个 ProblemSources 数组
        @Override
        public ProblemSources[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new ProblemSources[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 将类成员变量写入 Parcel 对象
        dest.writeString(targetId);
        // Order is targetId, targetName, targetResourcesName, targetResourcesAddress, and the
        // constructor below relies on it.
        dest.writeString(targetName);
        dest.writeString(targetResourcesName);
        dest.writeString(targetResourcesAddress);
    }

    protected ProblemSources(Parcel in) {
        // 从 Parcel 对象中读取类成员变量
        targetId = in.readString();
        // Each read takes the next string in write order, so swapping two lines would quietly put
        // values in the wrong fields; null strings survive the round trip because writeString and
        // readString both accept null.
        targetName = in.readString();
        targetResourcesName = in.readString();
        targetResourcesAddress = in.readString();

    }

    // describeContents() 方法返回 0，因为类不包含任何特殊的对象
    @Override
    public int describeContents() {
        // Zero marks that no file descriptors are written.
        return 0;
    }


    private String targetId;
    private String targetName;
    private String targetResourcesName;
    private String targetResourcesAddress;

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTargetResourcesAddress() {
        return targetResourcesAddress;
    }

    public String getTargetResourcesName() {
        return targetResourcesName;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTargetResourcesAddress(String targetResourcesAddress) {
        this.targetResourcesAddress = targetResourcesAddress;
    }

    public void setTargetResourcesName(String targetResourcesName) {
        this.targetResourcesName = targetResourcesName;
    }

    @Override
    public String toString() {
        return "ProblemSources{" +
                "targetId='" + targetId + '\'' +
                ", targetName='" + targetName + '\'' +
                ", targetResourcesName='" + targetResourcesName + '\'' +
                ", targetResourcesAddress='" + targetResourcesAddress + '\'' +
                '}';
    }
}
