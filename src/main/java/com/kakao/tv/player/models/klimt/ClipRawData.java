/*
 * Parses a clip's raw playback block: video id, standard profile, output list, video location, pvt
 * data, start position and an optional vmap request object. Nested objects are built through their
 * own converters, and the vmap request is kept as a raw JSONObject for later use. ClipLinkResult
 * reads the video location from here to find the stream URL.
 */
package com.kakao.tv.player.models.klimt;

import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.models.Output;
import com.kakao.tv.player.models.VideoLocation;
import com.kakao.tv.player.models.pvt.Pvt;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelper.BodyJSONObjectConverter;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Raw data object
 */
public class ClipRawData {
    /**
     * Used by ClipLinkResult to parse its "raw" key.
     */
    public static final BodyJSONObjectConverter<ClipRawData> CONVERTER = new BodyJSONObjectConverter<ClipRawData>() {
        @Override
        public ClipRawData convert(JSONObjectHelper helper) throws JSONObjectHelperException {
            return new ClipRawData(helper);
        }
    };

    public String vid;
    public KakaoTVEnums.VideoProfile standardProfile;
    public List<Output> outputList;
    public VideoLocation videoLocation;
    /**
     * The pvt data and start position are final, while the other parsed fields can be replaced
     * through setters.
     */
    public final Pvt pvt;
    public final int startPosition;
    /**
     * Stays null when the response has no "vmapReq" object, because the constructor only assigns
     * it in that case.
     */
    public JSONObject vmapJsonObject;

    public ClipRawData(JSONObjectHelper helper) throws JSONObjectHelperException {
        this.vid = helper.optString("vid");
        // "MAIN" is the fallback passed to VideoProfile.convert when "standardProfile" is absent.
        this.standardProfile = KakaoTVEnums.VideoProfile.convert(helper.optString("standardProfile", "MAIN"));
        // An immutable empty list is the fallback; replacing the list through setOutputList is the
        // only way to change it.
        this.outputList = helper.optConvertedList("outputList", Output.CONVERTER, Collections.<Output>emptyList());
        this.videoLocation = helper.optConverted("videoLocation", VideoLocation.CONVERTER, null);
        this.pvt = helper.optConverted("pvt", Pvt.CONVERTER, null);
        this.startPosition = helper.optInt("startPosition");
        // The "vmapReq" body is fetched as a helper and only its underlying JSONObject is kept,
        // not a parsed model.
        JSONObjectHelper vmapReqJSONObjectHelper = helper.optBody("vmapReq", null);
        if (vmapReqJSONObjectHelper != null) {
            vmapJsonObject = vmapReqJSONObjectHelper.getJsonObject();
        }
    }

    public List<Output> getOutputList() {
        return outputList;
    }

    public Pvt getPvt() {
        return pvt;
    }

    public KakaoTVEnums.VideoProfile getStandardProfile() {
        return standardProfile;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public String getVid() {
        return vid;
    }

    public VideoLocation getVideoLocation() {
        return videoLocation;
    }

    public JSONObject getVmapJsonObject() {
        return vmapJsonObject;
    }

    public void setOutputList(List<Output> outputList) {
        this.outputList = outputList;
    }

    public void setStandardProfile(KakaoTVEnums.VideoProfile standardProfile) {
        this.standardProfile = standardProfile;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoLocation(VideoLocation videoLocation) {
        this.videoLocation = videoLocation;
    }
}
