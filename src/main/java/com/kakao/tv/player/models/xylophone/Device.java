/*
 * Holds device fields read from one JSON object. The constructor copies nine same-named keys into
 * public fields, CONVERTER forwards to it so XylophoneData can read its "device" object, and the
 * getters and setters expose each field without checks.
 */
package com.kakao.tv.player.models.xylophone;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class Device {
    public static final JSONObjectHelper.BodyJSONObjectConverter<Device> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<Device>() {
        @Override
        public Device convert(JSONObjectHelper json) throws JSONObjectHelperException {
            return new Device(json);
        }
    };

    public String getDevice_id() {
        return device_id;
    }

    public int getDevice_type() {
        return device_type;
    }

    public String getIp() {
        return ip;
    }

    public String getLocal() {
        return local;
    }

    public String getMaker() {
        return maker;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public String getUa() {
        return ua;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Field names keep the JSON keys as written, including snake_case ones such as device_type and
     * device_id, so each field matches its key one to one.
     */
    public String ua;
    public String ip;
    public String model;
    public String maker;
    public String local;
    public String os;
    public String version;
    public int device_type;
    public String device_id;

    public Device(JSONObjectHelper json) {
        this.ua = json.optString("ua");
        this.ip = json.optString("ip");
        this.model = json.optString("model");
        this.maker = json.optString("maker");
        this.local = json.optString("local");
        this.os = json.optString("os");
        this.version = json.optString("version");
        // device_type is the only integer and is read with optInt without an explicit fallback,
        // unlike PvtEvent, which passes 0; every other key is read as a string.
        this.device_type = json.optInt("device_type");
        this.device_id = json.optString("device_id");
    }

    /**
     * Setters replace the stored value with no checks, so an empty or null id is accepted as is.
     */
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
