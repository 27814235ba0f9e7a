/*
 * Holds the impression part of a live link response: the live link tree plus the uuid and tid
 * strings. Unlike most models here its fields are mutable, so callers can replace any of them
 * after parsing through the setters.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelper.BodyJSONObjectConverter;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

/**
 * Live impression data
 */
public class LiveImpressionData {
    /**
     * Gives other parsers a way to build this object from a nested JSON body, in the same shape as
     * the other models' converters.
     */
    public static final BodyJSONObjectConverter<LiveImpressionData> CONVERTER = new BodyJSONObjectConverter<LiveImpressionData>() {
        @Override
        public LiveImpressionData convert(JSONObjectHelper helper) throws JSONObjectHelperException {
            return new LiveImpressionData(helper);
        }
    };

    /**
     * Null when the response has no "liveLink" object, which is why LiveLinkResult checks it
     * before every use.
     */
    public LiveLink liveLink;
    public String uuid;
    public String tid;

    public LiveImpressionData(JSONObjectHelper helper) throws JSONObjectHelperException {
        // The nested LiveLink parse also builds its Channel and Live children, so any error there
        // aborts this constructor.
        this.liveLink = helper.optConverted("liveLink", LiveLink.CONVERTER, null);
        this.uuid = helper.optString("uuid");
        this.tid = helper.optString("tid");
    }

    public LiveLink getLiveLink() {
        return liveLink;
    }

    public String getTid() {
        return tid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLiveLink(LiveLink liveLink) {
        this.liveLink = liveLink;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
