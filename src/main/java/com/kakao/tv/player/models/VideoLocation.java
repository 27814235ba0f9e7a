/*
 * Pairs a playback URL with the video profile it belongs to, both read from a JSON helper.
 * CONVERTER exposes the constructor to JSON parsing code.
 */
package com.kakao.tv.player.models;

import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

@SuppressWarnings("unused")
public class VideoLocation {
    public KakaoTVEnums.VideoProfile profile;       // 프로파일명
    public String url;                         // 현재 프로파일 비디오 파일의 재생 URL


    public VideoLocation(JSONObjectHelper helper) {
        this.url = helper.optString("url");
        // "HIGH" is passed as optString's fallback, so a missing profile key reaches
        // VideoProfile.convert as "HIGH" rather than as an empty value.
        this.profile = KakaoTVEnums.VideoProfile.convert(helper.optString("profile", "HIGH"));
    }

    public KakaoTVEnums.VideoProfile getProfile() {
        return profile;
    }

    public String getUrl() {
        return url;
    }

    public void setProfile(KakaoTVEnums.VideoProfile profile) {
        this.profile = profile;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static final JSONObjectHelper.BodyJSONObjectConverter<VideoLocation> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<VideoLocation>() {
        @Override
        public VideoLocation convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new VideoLocation(jsonObjectHelper);
        }
    };
}
