/*
 * Holds one feedback submission and can pass between Android components as a Parcelable.
 * writeToParcel, readFromParcel and the Parcel constructor all handle the seven string fields in
 * one fixed order, and CREATOR builds instances from a parcel through that constructor. The parent
 * type and the feedback type are plain strings, so nothing here ties them to FeedbackCategoryType
 * or FeedbackType keys or to each other.
 */
package com.lorbetro.tv.yiqikantv.mode.request;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackRequest implements Parcelable {


    private String feedbackParentType;
    private String feedbackType;
    private String userContent;
    private String targetId;
    private String targetName;
    private String targetResourcesName;
    private String targetResourcesAddress;

    /**
     * Leaves every field null; the setters fill them in.
     */
    public FeedbackRequest() {
    }

    /**
     * Refills this instance from a parcel. The reads must follow writeToParcel's order exactly,
     * because parcelled strings carry no names, and swapping two reads would put values into the
     * wrong fields.
     */
    public void readFromParcel(Parcel source) {
        feedbackParentType = source.readString();
        feedbackType = source.readString();
        userContent = source.readString();
        targetId = source.readString();
        targetName = source.readString();
        targetResourcesName = source.readString();
        targetResourcesAddress = source.readString();
    }

    /**
     * This order is the parcel layout, from feedbackParentType first to targetResourcesAddress
     * last; the constructor and readFromParcel must change in step with it. The flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feedbackParentType);
        dest.writeString(feedbackType);
        dest.writeString(userContent);
        dest.writeString(targetId);
        dest.writeString(targetName);
        dest.writeString(targetResourcesName);
        dest.writeString(targetResourcesAddress);
    }

    /**
     * Called by CREATOR. It repeats the reads in readFromParcel, so the two must stay identical.
     */
    protected FeedbackRequest(Parcel in) {
        feedbackParentType = in.readString();
        feedbackType = in.readString();
        userContent = in.readString();
        targetId = in.readString();
        targetName = in.readString();
        targetResourcesName = in.readString();
        targetResourcesAddress = in.readString();
    }

    /**
     * Android's Parcelable convention reads this static field to rebuild instances; newArray
     * supplies correctly typed arrays when arrays are unparcelled.
     */
    public static final Parcelable.Creator<FeedbackRequest> CREATOR = new Parcelable.Creator<FeedbackRequest>() {
        @Override
        public FeedbackRequest createFromParcel(Parcel source) {
            return new FeedbackRequest(source);
        }

        @Override
        public FeedbackRequest[] newArray(int size) {
            return new FeedbackRequest[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getFeedbackParentType() {
        return feedbackParentType;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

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

    public String getUserContent() {
        return userContent;
    }

    public void setFeedbackParentType(String feedbackParentType) {
        this.feedbackParentType = feedbackParentType;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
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

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    /**
     * feedbackParentType does not appear in this text.
     */
    @Override
    public String toString() {
        return "FeedbackRequest{" +
                "feedbackType='" + feedbackType + '\'' +
                ", userContent='" + userContent + '\'' +
                ", targetId='" + targetId + '\'' +
                ", targetName='" + targetName + '\'' +
                ", targetResourcesName='" + targetResourcesName + '\'' +
                ", targetResourcesAddress='" + targetResourcesAddress + '\'' +
                '}';
    }
}
