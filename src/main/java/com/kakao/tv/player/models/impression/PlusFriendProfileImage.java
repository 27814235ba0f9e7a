/*
 * Wraps a profile image object and keeps only its small image URL.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class PlusFriendProfileImage {

    /**
     * Used by PlusFriendProfile to parse the "profile_image" key.
     */
    public static JSONObjectHelper.BodyJSONObjectConverter<PlusFriendProfileImage> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<PlusFriendProfileImage>() {
        @Override
        public PlusFriendProfileImage convert(JSONObjectHelper helper) throws JSONObjectHelperException {
            return new PlusFriendProfileImage(helper);
        }
    };

    public final String profileImageUrl;

    /**
     * No checked exception is declared here, because only a plain string read is made.
     */
    public PlusFriendProfileImage(JSONObjectHelper helper) {
        // Null is the explicit fallback, so a missing "small_url" leaves getProfileImageUrl
        // returning null, not a string default.
        this.profileImageUrl = helper.optString("small_url", null);
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }
}
