package com.kakao.music.http.api.retrofit;

import com.google.gson.reflect.TypeToken;
import com.kakao.music.model.dto.AdContentDto;

import java.util.List;

/**
 * Captures the generic List<AdContentDto> type so Gson can parse the ad header into that element
 * type.
 */
class AdContentTypeToken extends TypeToken<List<AdContentDto>> {
    public AdContentTypeToken() {
    }
}
