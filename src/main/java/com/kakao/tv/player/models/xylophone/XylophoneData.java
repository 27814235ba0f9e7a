/*
 * Sits at the top of a parsed tree: the constructor reads the "device", "info", "user" and
 * "imp_request" objects through each type's CONVERTER, and ImpRequest in turn reads its nested
 * DspData, so one call to CONVERTER builds the whole structure.
 */
package com.kakao.tv.player.models.xylophone;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class XylophoneData {
    public static final JSONObjectHelper.BodyJSONObjectConverter<XylophoneData> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<XylophoneData>() {
        @Override
        public XylophoneData convert(JSONObjectHelper json) throws JSONObjectHelperException {
            return new XylophoneData(json);
        }
    };

    public Device getDevice() {
        return device;
    }

    public ImpRequest getImpRequest() {
        return impRequest;
    }

    public Info getInfo() {
        return info;
    }

    public User getUser() {
        return user;
    }

    public Device device;
    public ImpRequest impRequest;
    public Info info;
    public User user;

    public XylophoneData(JSONObjectHelper json) throws JSONObjectHelperException {
        // Each nested object passes null as the fallback, so any of the four getters can return
        // null when the helper falls back, and callers must check each one. The four reads are
        // independent, so their order does not matter.
        this.device = json.optConverted("device", Device.CONVERTER, null);
        this.info = json.optConverted("info", Info.CONVERTER, null);
        this.user = json.optConverted("user", User.CONVERTER, null);
        this.impRequest = json.optConverted("imp_request", ImpRequest.CONVERTER, null);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setImpRequest(ImpRequest impRequest) {
        this.impRequest = impRequest;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
