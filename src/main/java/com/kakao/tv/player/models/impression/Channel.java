/*
 * Models a channel parsed from a JSON helper: id, name, plus-friend flags, and two nested objects,
 * the skin data and the plus-friend profile, each built through its own CONVERTER. Every field
 * except friendChannel is final, so friendChannel is the only value callers can change after
 * parsing, through setFriendChannel.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

@SuppressWarnings("unused")
public class Channel {
    /**
     * Boxed Long, filled from optLong by autoboxing.
     */
    public final Long id;
    public final String name;
    public final boolean hasPlusFriend;
    public boolean friendChannel;
    public final PlusFriendProfile plusFriendProfile;
    public final ChannelSkinData channelSkinData;

    public Channel(JSONObjectHelper helper) throws JSONObjectHelperException {
        this.id = helper.optLong("id");
        this.name = helper.optString("name");
        // Nested objects are parsed with null passed as optConverted's fallback, so callers of
        // getChannelSkinData and getPlusFriendProfile should be ready for null.
        this.channelSkinData = helper.optConverted("channelSkinData", ChannelSkinData.CONVERTER, null);
        // Both flags pass false as their explicit fallback.
        this.hasPlusFriend = helper.optBoolean("hasPlusFriend", false);
        this.friendChannel = helper.optBoolean("friendChannel", false);
        this.plusFriendProfile = helper.optConverted("plusFriendProfile", PlusFriendProfile.CONVERTER, null);
    }

    public ChannelSkinData getChannelSkinData() {
        return channelSkinData;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PlusFriendProfile getPlusFriendProfile() {
        return plusFriendProfile;
    }

    public boolean hasPlusFriend() {
        return hasPlusFriend;
    }

    public boolean isFriendChannel() {
        return friendChannel;
    }

    public void setFriendChannel(boolean friendChannel) {
        this.friendChannel = friendChannel;
    }

    public static JSONObjectHelper.BodyJSONObjectConverter<Channel> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<Channel>() {
        @Override
        public Channel convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new Channel(jsonObjectHelper);
        }
    };
}
