/*
 * A parcelable callback with no state: onSearch does nothing, writeToParcel writes nothing and the
 * parcel constructor reads nothing, so an instance rebuilt from a parcel is just a new plain
 * object.
 */
package com.kakao.music.common;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicroomSearchSongCallback implements Parcelable {
    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onSearch(int itemPosition) {
    }

    public MusicroomSearchSongCallback() {
    }

    public MusicroomSearchSongCallback(Parcel in) {
    }

    /**
     * CREATOR always builds the base class, so a subclass's onSearch override is lost once the
     * object has been through a parcel.
     */
    public static final Creator<MusicroomSearchSongCallback> CREATOR = new Creator<MusicroomSearchSongCallback>() {
        @Override
        public MusicroomSearchSongCallback createFromParcel(Parcel in) {
            return new MusicroomSearchSongCallback(in);
        }

        @Override
        public MusicroomSearchSongCallback[] newArray(int size) {
            return new MusicroomSearchSongCallback[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
