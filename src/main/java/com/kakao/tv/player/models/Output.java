/*
 * Describes one available video output: its profile, label, and pixel width and height, parsed
 * from a JSON helper. The profile string goes through VideoProfile.convert, so the field holds an
 * enum rather than raw text. CONVERTER lets JSON list code build one Output from each element.
 */
package com.kakao.tv.player.models;

import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

@SuppressWarnings("unused")
public class Output {
    public KakaoTVEnums.VideoProfile profile;   // 프로파일명
    public String label;
    public long height;       // 높이 값
    public long width;        // 넓이 값

    public Output(JSONObjectHelper helper) {
        this.width = helper.optLong("width");
        this.height = helper.optLong("height");
        this.label = helper.optString("label");
        // Unlike VideoLocation, this passes no fallback profile string, so whatever convert does
        // with an absent value decides the result.
        this.profile = KakaoTVEnums.VideoProfile.convert(helper.optString("profile"));
    }

    public long getHeight() {
        return height;
    }

    public String getLabel() {
        return label;
    }

    public KakaoTVEnums.VideoProfile getProfile() {
        return profile;
    }

    public long getWidth() {
        return width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProfile(KakaoTVEnums.VideoProfile profile) {
        this.profile = profile;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public static final JSONObjectHelper.BodyJSONObjectConverter<Output> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<Output>() {

        @Override
        public Output convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new Output(jsonObjectHelper);
        }
    };
}
