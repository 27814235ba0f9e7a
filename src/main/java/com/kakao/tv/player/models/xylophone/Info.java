/*
 * Reads two strings, req_time and api_version, from the "info" object of XylophoneData; CONVERTER
 * forwards to the constructor.
 */
package com.kakao.tv.player.models.xylophone;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class Info {
    public static final JSONObjectHelper.BodyJSONObjectConverter<Info> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<Info>() {
        @Override
        public Info convert(JSONObjectHelper json) throws JSONObjectHelperException {
            return new Info(json);
        }
    };

    public String getApi_version() {
        return api_version;
    }

    public String getReq_time() {
        return req_time;
    }

    /**
     * req_time is kept as raw text and never parsed here, so its format is whatever the JSON held.
     */
    public String req_time;
    public String api_version;

    public Info(JSONObjectHelper json) {
        this.req_time = json.optString("req_time");
        this.api_version = json.optString("api_version");
    }

    /**
     * Setters replace a value with no format check, so any string or null is accepted.
     */
    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public void setReq_time(String req_time) {
        this.req_time = req_time;
    }
}
