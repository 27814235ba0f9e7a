/*
 * Holds one final bucket string read from a JSON helper; FeedBackData creates it through CONVERTER
 * from its props object.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class FeedBackDataProps {

    public final String bucket;

    /**
     * Declares JSONObjectHelperException, so direct callers must handle it; CONVERTER's convert
     * declares the same exception.
     */
    public FeedBackDataProps(JSONObjectHelper helper) throws JSONObjectHelperException {
        this.bucket = helper.optString("bucket");
    }

    public String getBucket() {
        return bucket;
    }

    public static JSONObjectHelper.BodyJSONObjectConverter<FeedBackDataProps> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<FeedBackDataProps>() {
        @Override
        public FeedBackDataProps convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new FeedBackDataProps(jsonObjectHelper);
        }
    };
}
