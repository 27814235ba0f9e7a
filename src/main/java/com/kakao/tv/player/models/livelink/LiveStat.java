/*
 * Reads two strings, ccuCount and displayTitle, from one JSON object; CONVERTER just forwards to
 * the constructor, which is the only place the values are set.
 */
package com.kakao.tv.player.models.livelink;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class LiveStat {
    public static final JSONObjectHelper.BodyJSONObjectConverter<LiveStat> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<LiveStat>() {
        @Override
        public LiveStat convert(JSONObjectHelper json) throws JSONObjectHelperException {
            LiveStat instance = new LiveStat(json);
            return instance;
        }
    };

    public String getCcuCount() {
        return ccuCount;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    /**
     * Both fields are final and have no setters, so an instance cannot change after it is read.
     */
    public final String ccuCount;
    public final String displayTitle;

    public LiveStat(JSONObjectHelper json) {
        ccuCount = json.optString("ccuCount");
        displayTitle = json.optString("displayTitle");
    }
}
