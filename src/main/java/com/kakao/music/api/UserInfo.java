/*
 * Converts a member between the server's JSON keys, a Parcel and a plain object, and compares
 * members by uid only. fromJson and toJson use the same nine keys. writeToParcel and CREATOR share
 * one field order, so the two must change together. getNickname reads the preference store only
 * when the nickname is empty and a context is given.
 */
package com.kakao.music.api;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A member as the server's "kakao_info" object describes it: uid (kakao_uid), nickname, profile
 * image, hashed talk user id and which of the apps (talk, story, music) the member uses. Two
 * UserInfo are the same member when their uids match. Parcelable, so screens pass it in extras.
 */
public class UserInfo implements Parcelable {

    /**
     * uid is the member's identity for equals and hashCode; a UserInfo whose uid is null equals no
     * UserInfo at all.
     */
    public String uid;
    public String profileImageUrl;
    public String nickname;
    public String hashedUid;
    public boolean isTalkUser;
    public boolean isStoryUser;
    public boolean isMusicUser;
    public boolean isMsgBlocked;
    public String fullProfileImageUrl;

    public UserInfo(String uid, String profileImageUrl, String nickname, String hashedUid, boolean isTalkUser,
                    boolean isStoryUser, boolean isMusicUser, boolean isMsgBlocked, String fullProfileImageUrl) {
        this.uid = uid;
        this.profileImageUrl = profileImageUrl;
        this.nickname = nickname;
        this.hashedUid = hashedUid;
        this.isTalkUser = isTalkUser;
        this.isStoryUser = isStoryUser;
        this.isMusicUser = isMusicUser;
        this.isMsgBlocked = isMsgBlocked;
        this.fullProfileImageUrl = fullProfileImageUrl;
    }

    /**
     * Null for a null object, so callers can pass optJSONObject's result as it is.
     */
    public static UserInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Missing keys fall back to optString's empty string and optBoolean's false, so a partial
        // object still builds; an absent kakao_uid gives uid "", which equals any other member
        // whose uid is also "".
        return new UserInfo(json.optString("kakao_uid"), json.optString("profile_image_url"),
            json.optString("nickname"), json.optString("hashed_talk_user_id"),
            json.optBoolean("is_kakao_talk"), json.optBoolean("is_kakao_story"),
            json.optBoolean("is_kakao_music"), json.optBoolean("is_kakao_msg_block"),
            json.optString("full_profile_image_url"));
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // The keys are fixed strings and the values are strings or booleans; a null field such as
        // a missing nickname leaves its key out of the object instead of storing a null.
        try {
            json.put("kakao_uid", uid);
            json.put("profile_image_url", profileImageUrl);
            json.put("nickname", nickname);
            json.put("hashed_talk_user_id", hashedUid);
            json.put("is_kakao_talk", isTalkUser);
            json.put("is_kakao_story", isStoryUser);
            json.put("is_kakao_music", isMusicUser);
            json.put("is_kakao_msg_block", isMsgBlocked);
            json.put("full_profile_image_url", fullProfileImageUrl);
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * The nickname, or for a member without one the account nickname stored at sign-in.
     */
    public String getNickname(Context context) {
        // isEmpty covers both null and "", so either falls back to the account nickname; with a
        // null context the empty nickname is returned as it is.
        if (TextUtils.isEmpty(nickname) && context != null) {
            return KakaoPreference.getInstance(context).getAccountNickname();
        }
        return nickname;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for a null argument, so equals(null) is false; nickname, image and
        // flags are ignored, so two objects for the same uid are equal even if their other fields
        // differ.
        return o instanceof UserInfo && uid != null && uid.equals(((UserInfo) o).uid);
    }

    @Override
    public int hashCode() {
        // Follows equals: objects with the same uid get the same hash, so a UserInfo works as a
        // HashMap or HashSet key.
        return uid == null ? 0 : uid.hashCode();
    }

    @Override
    public String toString() {
        return "UserInfo{uid=" + uid + ", nickname=" + nickname + ", talk=" + isTalkUser + ", story=" + isStoryUser
            + ", music=" + isMusicUser + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is four strings, four flags, then the full image url; createFromParcel
        // reads in exactly this order, so a new field must go into the same position in both.
        dest.writeString(uid);
        dest.writeString(profileImageUrl);
        dest.writeString(nickname);
        dest.writeString(hashedUid);
        // Booleans travel as ints 1 or 0 and are read back by comparing with 1.
        dest.writeInt(isTalkUser ? 1 : 0);
        dest.writeInt(isStoryUser ? 1 : 0);
        dest.writeInt(isMusicUser ? 1 : 0);
        dest.writeInt(isMsgBlocked ? 1 : 0);
        dest.writeString(fullProfileImageUrl);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so these reads consume the
            // parcel in the order writeToParcel wrote it.
            return new UserInfo(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() == 1,
                in.readInt() == 1, in.readInt() == 1, in.readInt() == 1, in.readString());
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
