/*
 * Carries four playback values, live, linkId, currentPosition and adPlaying, as a Parcelable.
 * Builder collects them and build copies them onto a new instance; writeToParcel flattens them,
 * and CREATOR.createFromParcel reads them back in the same order.
 */
package com.kakao.tv.player.models.skip;

import android.os.Parcel;
import android.os.Parcelable;

public class SkipTransfer implements Parcelable {
    public static final Creator<SkipTransfer> CREATOR = new Creator<SkipTransfer>() {
        @Override
        public SkipTransfer createFromParcel(Parcel source) {
            // Reads must match writeToParcel exactly: byte, int, int, byte. Swapping the two int
            // reads would silently exchange linkId and currentPosition.
            SkipTransfer instance = new SkipTransfer();
            // Any nonzero byte counts as true, matching the 1/0 written for booleans.
            instance.live = source.readByte() != 0;
            instance.linkId = source.readInt();
            instance.currentPosition = source.readInt();
            instance.adPlaying = source.readByte() != 0;

            return instance;
        }

        @Override
        public SkipTransfer[] newArray(int size) {
            return new SkipTransfer[size];
        }
    };

    public static Builder builder() {
        return new Builder();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getLinkId() {
        return linkId;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public boolean isLive() {
        return live;
    }

    public boolean live;
    public int linkId;
    public int currentPosition;
    public boolean adPlaying;

    public SkipTransfer() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte. For live=true, linkId=5, currentPosition=1200,
        // adPlaying=false, the parcel holds 1, 5, 1200, 0 in that order.
        dest.writeByte(live ? (byte) 1 : (byte) 0);
        dest.writeInt(linkId);
        dest.writeInt(currentPosition);
        dest.writeByte(adPlaying ? (byte) 1 : (byte) 0);
    }

    public static final class Builder {
        public boolean live;
        public int linkId;
        public int currentPosition;
        public boolean adPlaying;

        public Builder() {
        }

        /**
         * Builder fields start at false or 0, so a value never set reaches the instance as false
         * or 0.
         */
        public SkipTransfer build() {
            SkipTransfer instance = new SkipTransfer();
            instance.live = live;
            instance.linkId = linkId;
            instance.currentPosition = currentPosition;
            instance.adPlaying = adPlaying;

            return instance;
        }

        public Builder isPlaying(boolean status) {
            return this;
        }

        public Builder currentPosition(int value) {
            currentPosition = value;
            return this;
        }

        public Builder isAdPlaying(boolean value) {
            adPlaying = value;
            return this;
        }

        public Builder isLive(boolean value) {
            live = value;
            return this;
        }

        public Builder linkId(int value) {
            linkId = value;
            return this;
        }
    }
}
