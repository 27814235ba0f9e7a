/*
 * Parses a live stream's raw playback block: the video location, the pvt data and an optional vmap
 * request kept as a raw JSONObject. LiveLinkResult reads the video location from here to find the
 * stream URL, and the setters let callers replace the location and pvt data after parsing.
 */
package com.kakao.tv.player.models.klimt;

import com.kakao.tv.player.models.VideoLocation;
import com.kakao.tv.player.models.pvt.Pvt;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelper.BodyJSONObjectConverter;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

import org.json.JSONObject;

public class LiveRawData {
    /**
     * Used by LiveLinkResult to parse its "raw" key.
     */
    public static final BodyJSONObjectConverter<LiveRawData> CONVERTER = new BodyJSONObjectConverter<LiveRawData>() {
        @Override
        public LiveRawData convert(JSONObjectHelper helper) throws JSONObjectHelperException {
            return new LiveRawData(helper);
        }
    };

    public VideoLocation videoLocation;
    public Pvt pvt;
    public JSONObject vmapJsonObject;

    /**
     * Both nested objects are null when their keys are absent, and a parse error in either is
     * passed on as JSONObjectHelperException.
     */
    public LiveRawData(JSONObjectHelper helper) throws JSONObjectHelperException {
        this.videoLocation = helper.optConverted("videoLocation", VideoLocation.CONVERTER, null);
        this.pvt = helper.optConverted("pvt", Pvt.CONVERTER, null);
        // Only the underlying JSONObject of "vmapReq" is kept, and vmapJsonObject stays null when
        // that body is absent.
        JSONObjectHelper vmapReqJSONObjectHelper = helper.optBody("vmapReq", null);
        if (vmapReqJSONObjectHelper != null) {
            vmapJsonObject = vmapReqJSONObjectHelper.getJsonObject();
        }
    }

    public Pvt getPvt() {
        return pvt;
    }

    public VideoLocation getVideoLocation() {
        return videoLocation;
    }

    public JSONObject getVmapJsonObject() {
        return vmapJsonObject;
    }

    public void setPvt(Pvt pvt) {
        this.pvt = pvt;
    }

    public void setVideoLocation(VideoLocation videoLocation) {
        this.videoLocation = videoLocation;
    }
}
