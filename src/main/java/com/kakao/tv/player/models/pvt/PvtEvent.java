/*
 * Holds one entry of a Pvt events array: the constructor, which CONVERTER calls for each element,
 * reads name, type, url, time and withAdId from same-named JSON keys, and plain setters let
 * callers overwrite them afterwards.
 */
package com.kakao.tv.player.models.pvt;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class PvtEvent {
    public static final JSONObjectHelper.BodyJSONObjectConverter<PvtEvent> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<PvtEvent>() {
        @Override
        public PvtEvent convert(JSONObjectHelper json) throws JSONObjectHelperException {
            return new PvtEvent(json);
        }
    };

    public String name;
    /**
     * time is stored exactly as the JSON integer, and because the fallback is 0 a missing key and
     * an explicit 0 look the same.
     */
    public int time;
    public String type;
    public String url;
    public boolean withAdId;

    public PvtEvent(JSONObjectHelper json) {
        // Only withAdId and time get explicit fallbacks, false and 0; the three string keys rely
        // on whatever optString yields for an absent key.
        this.withAdId = json.optBoolean("withAdId", false);
        this.url = json.optString("url");
        this.time = json.optInt("time", 0);
        this.type = json.optString("type");
        this.name = json.optString("name");
    }

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isWithAdId() {
        return withAdId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWithAdId(boolean withAdId) {
        this.withAdId = withAdId;
    }
}
