/*
 * Describes one stream profile of a live broadcast by its width and height, read as ints from the
 * JSON object.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelper.BodyJSONObjectConverter;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class LiveProfile {

    /**
     * Used through optConvertedList in Live to turn each element of "liveProfileList" into a
     * LiveProfile.
     */
    public static final BodyJSONObjectConverter<LiveProfile> CONVERTER = new BodyJSONObjectConverter<LiveProfile>() {
        @Override
        public LiveProfile convert(JSONObjectHelper helper) throws JSONObjectHelperException {
            return new LiveProfile(helper);
        }
    };

    /**
     * Both values are taken as given, with no check that they are positive.
     */
    public final int width;
    public final int height;

    public LiveProfile(JSONObjectHelper helper) throws JSONObjectHelperException {
        width = helper.optInt("width");
        height = helper.optInt("height");
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
