/*
 * Holds a channel's skin data, which here is only a profile image URL string read from a JSON
 * helper. Channel builds it through CONVERTER from its nested channelSkinData object.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

@SuppressWarnings("unused")
public class ChannelSkinData {
    public String profileImageUrl;

    public ChannelSkinData(JSONObjectHelper helper) {
        this.profileImageUrl = helper.optString("profileImageUrl");
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    /**
     * Stateless and final, so one instance is shared across all parses.
     */
    public static final JSONObjectHelper.BodyJSONObjectConverter<ChannelSkinData> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<ChannelSkinData>() {
        @Override
        public ChannelSkinData convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new ChannelSkinData(jsonObjectHelper);
        }
    };
}
