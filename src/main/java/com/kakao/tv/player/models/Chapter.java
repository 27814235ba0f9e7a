/*
 * Holds one chapter entry, a time value and a thumbnail string, read from a JSON helper in the
 * constructor. The static CONVERTER wraps that constructor so list-parsing code can turn each JSON
 * element into a Chapter.
 */
package com.kakao.tv.player.models;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

@SuppressWarnings("unused")
public class Chapter {
    public int time;
    public String thumbnail;

    public Chapter(JSONObjectHelper helper) {
        this.time = helper.optInt("time");
        this.thumbnail = helper.optString("thumbnail");
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getTime() {
        return time;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Stateless converter shared by all callers; it only delegates to the constructor.
     */
    public static final JSONObjectHelper.BodyJSONObjectConverter<Chapter> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<Chapter>() {
        @Override
        public Chapter convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new Chapter(jsonObjectHelper);
        }
    };
}
