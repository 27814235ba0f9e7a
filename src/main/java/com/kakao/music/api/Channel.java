package com.kakao.music.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.kakao.music.api.base.IKakaoApi.ECHANNEL_SUB_TYPE;
import com.kakao.music.api.base.IKakaoApi.ECHANNEL_TYPE;

/**
 * A store list opened by title: where it comes from (API path or menu), what it lists, the page
 * size and the API path (under "/1/") its pages are fetched from. Parcelable, so the store screen
 * gets it in its intent.
 */
public class Channel implements Parcelable {

    public final ECHANNEL_TYPE type;
    public final String title;
    public final ECHANNEL_SUB_TYPE subType;
    public final String pageSize;
    public final String apiPath;
    /** Whether the pages may come from the hourly cache. */
    public boolean hourly;

    public Channel(ECHANNEL_TYPE type, String title, ECHANNEL_SUB_TYPE subType, String pageSize, String apiPath) {
        this.type = type;
        this.title = title;
        this.subType = subType;
        this.pageSize = pageSize;
        this.apiPath = apiPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeString(title);
        dest.writeString(subType.name());
        dest.writeString(pageSize);
        dest.writeString(apiPath);
        dest.writeInt(hourly ? 1 : 0);
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            Channel channel = new Channel(ECHANNEL_TYPE.valueOf(in.readString()), in.readString(),
                ECHANNEL_SUB_TYPE.valueOf(in.readString()), in.readString(), in.readString());
            channel.hourly = in.readInt() == 1;
            return channel;
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
