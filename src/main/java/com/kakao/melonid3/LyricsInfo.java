/*
 * Holds one lyric entry, a time value and its text, and makes it Parcelable. writeToParcel writes
 * the time and then the text, and CREATOR reads them back in that same order into an instance
 * built with the int constructor.
 */
package com.kakao.melonid3;

import android.os.Parcel;
import android.os.Parcelable;

public class LyricsInfo implements Parcelable {
    public long time;
    public String text;

    public LyricsInfo() {
    }

    public String getText() {
        return this.text;
    }

    public long getTime() {
        return this.time;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.time);
        parcel.writeString(this.text);
    }

    public LyricsInfo(long time, String text) {
        this.time = time;
        this.text = text;
    }

    // the argument is ignored; used when restoring from a Parcel
    public LyricsInfo(int ignored) {
    }

    public static final Creator<LyricsInfo> CREATOR = new Creator<LyricsInfo>() {
        @Override
        public LyricsInfo createFromParcel(Parcel parcel) {
            LyricsInfo lyricsInfo = new LyricsInfo(0);
            // Reads must match the write order in writeToParcel, long first and then string;
            // swapping them would misread the parcel.
            lyricsInfo.time = parcel.readLong();
            lyricsInfo.text = parcel.readString();
            return lyricsInfo;
        }

        @Override
        public LyricsInfo[] newArray(int size) {
            return new LyricsInfo[size];
        }
    };
}
