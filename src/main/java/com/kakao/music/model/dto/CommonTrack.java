/*
 * Wraps a list of CommonTrackDto so it can be passed through an Android Parcel. writeToParcel
 * writes the list as an array, and the Parcel constructor reads it back as a list using this
 * class's class loader. The write side and the read side must keep the same element order and
 * format.
 */
package com.kakao.music.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommonTrack extends AbstractDto implements Parcelable {
    private List<CommonTrackDto> commonTrackDtoList;

    public CommonTrack() {
    }

    public List<CommonTrackDto> getCommonTrackDtoList() {
        return commonTrackDtoList;
    }

    public void setCommonTrackDtoList(List<CommonTrackDto> commonTrackDtoList) {
        this.commonTrackDtoList = commonTrackDtoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as an empty array, so after a round trip the list is empty rather
        // than null.
        dest.writeArray(commonTrackDtoList == null ? new Object[] {} : commonTrackDtoList.toArray());
    }

    public static final Creator<CommonTrack> CREATOR = new Creator<CommonTrack>() {
        @Override
        public CommonTrack createFromParcel(Parcel in) {
            return new CommonTrack(in);
        }

        @Override
        public CommonTrack[] newArray(int size) {
            return new CommonTrack[size];
        }
    };

    public CommonTrack(Parcel source) {
        commonTrackDtoList = new ArrayList<CommonTrackDto>();
        // The list is created first because readList fills an existing list; this class's loader
        // resolves the element classes.
        source.readList(commonTrackDtoList, getClass().getClassLoader());
    }
}
