/*
 * The class holds one url string read from a JSON helper, and CONVERTER builds one instance per
 * JSON object it is given.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class ChannelExternalServiceLinkList {
    public String url;

    public ChannelExternalServiceLinkList(JSONObjectHelper helper) {
        this.url = helper.optString("url");
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Final and stateless, so one shared instance serves every conversion.
     */
    public static final JSONObjectHelper.BodyJSONObjectConverter<ChannelExternalServiceLinkList> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<ChannelExternalServiceLinkList>() {
        @Override
        public ChannelExternalServiceLinkList convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new ChannelExternalServiceLinkList(jsonObjectHelper);
        }
    };

}
