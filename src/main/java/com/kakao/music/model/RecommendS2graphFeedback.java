/*
 * Carries an impression id, a meta key, a where string and a label between Android components as a
 * Parcelable. The three-argument constructor leaves the label null, to be set later with setLabel.
 * writeToParcel and the Parcel constructor move the four strings in the same order, and CREATOR
 * lets the framework rebuild instances and arrays from a parcel.
 */
package com.kakao.music.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendS2graphFeedback implements Parcelable {

    private String s2ImpressionId;
    private String metaKey;
    private String where;
    private String label;

    public RecommendS2graphFeedback(String s2ImpressionId, String metaKey, String where) {
        this.s2ImpressionId = s2ImpressionId;
        this.metaKey = metaKey;
        this.where = where;
    }

    public RecommendS2graphFeedback(){}

    /**
     * This constructor must read in exactly the order writeToParcel writes: impression id, meta
     * key, where, then label. Swapping any two reads would silently put values into the wrong
     * fields.
     */
    public RecommendS2graphFeedback(Parcel in) {
        this.s2ImpressionId = in.readString();
        this.metaKey = in.readString();
        this.where = in.readString();
        this.label = in.readString();
    }

    public static final Creator<RecommendS2graphFeedback> CREATOR = new Creator<RecommendS2graphFeedback>() {
        @Override
        public RecommendS2graphFeedback createFromParcel(Parcel in) {
            return new RecommendS2graphFeedback(in);
        }

        @Override
        public RecommendS2graphFeedback[] newArray(int size) {
            return new RecommendS2graphFeedback[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.s2ImpressionId);
        dest.writeString(this.metaKey);
        dest.writeString(this.where);
        dest.writeString(this.label);
    }

    public String getLabel() {
        return label;
    }

    public String getMetaKey() {
        return metaKey;
    }

    public String getS2ImpressionId() {
        return s2ImpressionId;
    }

    public String getWhere() {
        return where;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMetaKey(String metaKey) {
        this.metaKey = metaKey;
    }

    public void setS2ImpressionId(String s2ImpressionId) {
        this.s2ImpressionId = s2ImpressionId;
    }

    public void setWhere(String where) {
        this.where = where;
    }

}
