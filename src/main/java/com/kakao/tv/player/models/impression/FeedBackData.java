/*
 * Wraps a single nested props object read from a JSON helper, so the bucket string is reached
 * through getProps().getBucket(). ClipLink builds this object through CONVERTER.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

@SuppressWarnings("unused")
public class FeedBackData {
    public final FeedBackDataProps props;

    public FeedBackData(JSONObjectHelper helper) throws JSONObjectHelperException {
        // null is passed as the fallback, so getProps should be checked for null before getBucket
        // is called on it.
        props = helper.optConverted("props", FeedBackDataProps.CONVERTER, null);
    }

    public FeedBackDataProps getProps() {
        return props;
    }

    public static JSONObjectHelper.BodyJSONObjectConverter<FeedBackData> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<FeedBackData>() {
        @Override
        public FeedBackData convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new FeedBackData(jsonObjectHelper);
        }
    };

}
