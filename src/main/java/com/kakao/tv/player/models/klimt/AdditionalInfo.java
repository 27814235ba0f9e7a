/*
 * Holds the URL that an error response can carry in its additional info object.
 */
package com.kakao.tv.player.models.klimt;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelper.BodyJSONObjectConverter;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class AdditionalInfo {

    /**
     * Used by ErrorResult to parse its "additionalInfo" key.
     */
    public static final BodyJSONObjectConverter<AdditionalInfo> CONVERTER = new BodyJSONObjectConverter<AdditionalInfo>() {
        @Override
        public AdditionalInfo convert(JSONObjectHelper helper) throws JSONObjectHelperException {
            return new AdditionalInfo(helper);
        }
    };

    public final String url;

    public AdditionalInfo(JSONObjectHelper helper) {
        // The URL is stored as given, with no format check.
        this.url = helper.optString("url");
    }

    public String getUrl() {
        return url;
    }
}
