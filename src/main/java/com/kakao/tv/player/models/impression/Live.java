/*
 * Maps one live broadcast's JSON object onto an immutable model: the constructor reads every field
 * once from the helper and the getters only hand the stored values back. Status, age limit and
 * live type are strings in the JSON and are turned into enums through each enum's convert method.
 * The list of stream profiles and the additional data are nested objects built through their own
 * CONVERTER instances, so a parse error in them reaches the caller as a JSONObjectHelperException.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.models.enums.AgeType;
import com.kakao.tv.player.models.enums.LiveStatus;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelper.BodyJSONObjectConverter;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

import java.util.Collections;
import java.util.List;

public class Live {

    /**
     * Lets a parent model or list build a Live from a nested JSON object through optConverted or
     * optConvertedList, the way LiveLink reads its "live" key.
     */
    public static final BodyJSONObjectConverter<Live> CONVERTER = new BodyJSONObjectConverter<Live>() {
        @Override
        public Live convert(JSONObjectHelper helper) throws JSONObjectHelperException {
            return new Live(helper);
        }
    };

    public final int id;
    public final int channelId;
    public final LiveType liveType;
    public final String title;
    public final LiveStatus status;
    public final AgeType ageLimit;
    /**
     * Kept as the string the JSON carries, with no numeric parsing, so callers that need a number
     * must parse it themselves.
     */
    public final String ccuCount;
    public final String thumbnailUri;
    public final boolean needPassword;
    public final List<LiveProfile> liveProfileList;
    public final LiveAdditionalData liveAdditionalData;

    public Live(JSONObjectHelper helper) throws JSONObjectHelperException {
        this.id = helper.optInt("id");
        this.channelId = helper.optInt("channelId");
        // LIVE_TYPE_UNKNOWN's code is passed as the fallback, and LiveType.convert also maps an
        // empty or unmatched string to LIVE_TYPE_UNKNOWN, so a missing key never yields null; for
        // example "LINEAR" gives LINEAR while "linear" gives LIVE_TYPE_UNKNOWN.
        this.liveType = LiveType.convert(helper.optString("liveType", LiveType.LIVE_TYPE_UNKNOWN.getCode()));
        this.title = helper.optString("title");
        this.status = LiveStatus.convert(helper.optString("status"));
        this.ageLimit = AgeType.convert(helper.optString("ageLimit"));
        this.ccuCount = helper.optString("ccuCount");
        this.thumbnailUri = helper.optString("thumbnailUri");
        this.needPassword = helper.optBoolean("needPassword");
        // An immutable empty list is the fallback, so callers can iterate without a null check but
        // cannot add to the list.
        this.liveProfileList = helper.optConvertedList("liveProfileList", LiveProfile.CONVERTER, Collections.<LiveProfile>emptyList());
        // Null is the fallback here, so getLiveAdditionalData can return null and callers must
        // check it.
        this.liveAdditionalData = helper.optConverted("liveAdditionalData", LiveAdditionalData.CONVERTER, null);
    }

    public AgeType getAgeLimit() {
        return ageLimit;
    }

    public String getCcuCount() {
        return ccuCount;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getId() {
        return id;
    }

    public LiveAdditionalData getLiveAdditionalData() {
        return liveAdditionalData;
    }

    public List<LiveProfile> getLiveProfileList() {
        return liveProfileList;
    }

    public LiveType getLiveType() {
        return liveType;
    }

    public LiveStatus getStatus() {
        return status;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedPassword() {
        return needPassword;
    }
}
