/*
 * Wraps the one extra value a live entry carries, the chatting group id, read from its own nested
 * JSON object.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelper.BodyJSONObjectConverter;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class LiveAdditionalData {
    /**
     * Used by Live to build this object from the "liveAdditionalData" key.
     */
    public static final BodyJSONObjectConverter<LiveAdditionalData> CONVERTER = new BodyJSONObjectConverter<LiveAdditionalData>() {
        @Override
        public LiveAdditionalData convert(JSONObjectHelper helper) throws JSONObjectHelperException {
            return new LiveAdditionalData(helper);
        }
    };

    /**
     * Holds whatever optString returns for a missing key; the value is not checked here.
     */
    public final String chattingGroupId;

    public LiveAdditionalData(JSONObjectHelper helper) throws JSONObjectHelperException {
        this.chattingGroupId = helper.optString("chattingGroupId");
    }

    public String getChattingGroupId() {
        return chattingGroupId;
    }
}
