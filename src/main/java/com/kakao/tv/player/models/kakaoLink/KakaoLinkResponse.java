/*
 * Pulls the required "template_msg" object out of a link-sharing response and keeps it as a raw
 * JSONObject.
 */
package com.kakao.tv.player.models.kakaoLink;

import com.kakao.tv.player.utils.json.JSONObjectHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class KakaoLinkResponse{
    public final JSONObject templateMsg;

    public KakaoLinkResponse(JSONObjectHelper helper) throws JSONException {
        // org.json's getJSONObject throws JSONException when the key is missing or its value is
        // not an object, so construction fails rather than leaving this field null.
        templateMsg =  helper.getJsonObject().getJSONObject("template_msg");
    }

    public JSONObject getTemplateMsg() {
        return templateMsg;
    }
}
