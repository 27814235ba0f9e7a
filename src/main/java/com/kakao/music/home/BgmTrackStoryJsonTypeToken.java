/*
 * Gson type token for List<BgmTrackStoryJsonDto>; parseBgmStoryJson uses it to read saved stories.
 */
package com.kakao.music.home;

import com.google.gson.reflect.TypeToken;
import com.kakao.music.model.dto.BgmTrackStoryJsonDto;

import java.util.List;

class BgmTrackStoryJsonTypeToken extends TypeToken<List<BgmTrackStoryJsonDto>> {
    public BgmTrackStoryJsonTypeToken() {
    }
}
