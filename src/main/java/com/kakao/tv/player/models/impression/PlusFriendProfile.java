/*
 * Parses a profile with a long id, a uuid, a name and an optional nested profile image. The image
 * object is built through PlusFriendProfileImage's converter from a snake_case key, unlike the
 * camelCase keys the live models use.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class PlusFriendProfile {

    /**
     * The converter field is static but not final, so the instance parsers reach can be reassigned
     * at runtime.
     */
    public static JSONObjectHelper.BodyJSONObjectConverter<PlusFriendProfile> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<PlusFriendProfile>() {
        @Override
        public PlusFriendProfile convert(JSONObjectHelper helper) throws JSONObjectHelperException {
            return new PlusFriendProfile(helper);
        }
    };

    public final long id;
    public final String uuid;
    public final String name;
    public final PlusFriendProfileImage profileImage;

    public PlusFriendProfile(JSONObjectHelper helper) throws JSONObjectHelperException {
        // Read as a long rather than an int, so ids beyond the int range keep their value.
        this.id = helper.optLong("id");
        this.uuid = helper.optString("uuid");
        this.name = helper.optString("name");
        // The key is "profile_image", not a camelCase name, and the result is null when the key is
        // absent.
        this.profileImage = helper.optConverted("profile_image", PlusFriendProfileImage.CONVERTER, null);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PlusFriendProfileImage getProfileImage() {
        return profileImage;
    }

    public String getUuid() {
        return uuid;
    }
}
