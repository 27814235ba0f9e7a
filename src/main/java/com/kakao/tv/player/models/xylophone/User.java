/*
 * Reads the single ad_user_id string from the "user" object of XylophoneData; CONVERTER forwards
 * to the constructor, and the getter and setter expose the value unchanged.
 */
package com.kakao.tv.player.models.xylophone;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class User {
    public static final JSONObjectHelper.BodyJSONObjectConverter<User> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<User>() {
        @Override
        public User convert(JSONObjectHelper json) throws JSONObjectHelperException {
            return new User(json);
        }
    };

    public String getAd_user_id() {
        return ad_user_id;
    }

    public String ad_user_id;

    public User(JSONObjectHelper json) {
        this.ad_user_id = json.optString("ad_user_id");
    }

    /**
     * Accepts any string, including null or empty, without checks.
     */
    public void setAd_user_id(String ad_user_id) {
        this.ad_user_id = ad_user_id;
    }
}
