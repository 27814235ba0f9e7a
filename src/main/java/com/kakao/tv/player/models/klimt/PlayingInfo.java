/*
 * Maps one JSON object onto four public fields through the static CONVERTER, which fills a fresh
 * instance key by key. The getters then hand the values back, and only getMessage alters what was
 * stored.
 */
package com.kakao.tv.player.models.klimt;

import android.text.TextUtils;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class PlayingInfo {
    public static final JSONObjectHelper.BodyJSONObjectConverter<PlayingInfo> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<PlayingInfo>() {
        @Override
        public PlayingInfo convert(JSONObjectHelper json) throws JSONObjectHelperException {
            PlayingInfo instance = new PlayingInfo();
            instance.code = json.optString("code");
            instance.checkUrl = json.optString("checkUrl");
            instance.needCheck = json.optBoolean("needCheck");
            instance.message = json.optString("message");

            return instance;
        }
    };

    public String getCheckUrl() {
        return checkUrl;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so a missing or blank
        // message comes back as "" and callers can show the result without a null check.
        return !TextUtils.isEmpty(message) ? message : "";
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    public String checkUrl;
    public String code;
    public String message;
    public boolean needCheck;
    public PlayingInfo() {
    }
}
