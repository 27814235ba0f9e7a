// Emoticon SDK replacement (the SDK can't be had): one emoticon as the app stores it in a comment
// or story (its JSON) and hands it to the views: the emoticon set's id, the emoticon's number in
// the set, its kind.
package com.kakao.emoticon.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.kakao.emoticon.KakaoEmoticon;
import com.kakao.emoticon.net.response.ItemSubType;

public class EmoticonViewParam {
    private final String emoticonId;
    private final int resourceId;
    private final ItemSubType emoticonType;

    public EmoticonViewParam(String emoticonId, int resourceId, ItemSubType emoticonType) {
        this.emoticonId = emoticonId;
        this.resourceId = resourceId;
        this.emoticonType = emoticonType;
    }

    /** The emoticon a JSON of toJsonString names; null for anything else. */
    public static EmoticonViewParam get(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            return new EmoticonViewParam(o.getString("emoticonId"), o.getInt("resourceId"),
                    ItemSubType.of(o.optString("type")));
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("emoticonId", emoticonId).put("resourceId", resourceId)
                    .put("type", emoticonType.getType()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getEmoticonId() {
        return emoticonId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public ItemSubType getEmoticonType() {
        return emoticonType;
    }

    /** Where the emoticon's image is served. */
    public String getImageUrl() {
        return KakaoEmoticon.itemUrl("/v1/items/" + emoticonId + "/resources/" + resourceId);
    }
}
