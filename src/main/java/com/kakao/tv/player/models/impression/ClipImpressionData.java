/*
 * Top-level impression record: a nested ClipLink plus uuid and tid strings, all read from a JSON
 * helper and final after construction. Parsing cascades through ClipLink.CONVERTER into ClipLink's
 * own nested Clip, Channel and FeedBackData.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

@SuppressWarnings("unused")
public class ClipImpressionData {
    public final ClipLink clipLink;
    public final String uuid;
    public final String tid;

    public ClipImpressionData(JSONObjectHelper helper) throws JSONObjectHelperException {
        // null is the fallback passed to optConverted, so callers should check getClipLink for
        // null before descending.
        this.clipLink = helper.optConverted("clipLink", ClipLink.CONVERTER, null);
        this.uuid = helper.optString("uuid");
        this.tid = helper.optString("tid");
    }

    public ClipLink getClipLink() {
        return clipLink;
    }

    public String getTid() {
        return tid;
    }

    public String getUuid() {
        return uuid;
    }

    public static final JSONObjectHelper.BodyJSONObjectConverter<ClipImpressionData> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<ClipImpressionData>() {
        @Override
        public ClipImpressionData convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new ClipImpressionData(jsonObjectHelper);
        }
    };
}
