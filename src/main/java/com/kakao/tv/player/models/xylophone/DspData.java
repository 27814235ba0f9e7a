/*
 * Holds a flat record of twenty-nine values read from one JSON object, which ImpRequest reaches
 * through its "dsp_data" key. CONVERTER forwards to the constructor, and the constructor reads
 * each key once into a public field of the same name. The getters and setters then expose each
 * field unchanged. Keys here are camelCase, while the enclosing ImpRequest uses snake_case.
 */
package com.kakao.tv.player.models.xylophone;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class DspData {

    /**
     * Lets the helper's optConverted build this object from a nested JSON value; it adds nothing
     * beyond calling the constructor.
     */
    public static final JSONObjectHelper.BodyJSONObjectConverter<DspData> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<DspData>() {
        @Override
        public DspData convert(JSONObjectHelper json) throws JSONObjectHelperException {
            return new DspData(json);
        }
    };

    public String getAdLink() {
        return adLink;
    }

    public int getAge() {
        return age;
    }

    public String getBroadDate() {
        return broadDate;
    }

    public String getCategory() {
        return category;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getClipId() {
        return clipId;
    }

    public int getContentNumber() {
        return contentNumber;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGender() {
        return gender;
    }

    public String getIp() {
        return ip;
    }

    /**
     * getIsOnair and getIsPay follow the bean naming of their fields, so they return String rather
     * than boolean.
     */
    public String getIsOnair() {
        return isOnair;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getMedia() {
        return media;
    }

    public String getOs() {
        return os;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPlayTime() {
        return playTime;
    }

    public String getPlayerType() {
        return playerType;
    }

    public String getProgramId() {
        return programId;
    }

    public String getReferer() {
        return referer;
    }

    public String getSection() {
        return section;
    }

    public String getSite() {
        return site;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTargetNation() {
        return targetNation;
    }

    public String getTelco() {
        return telco;
    }

    public String getTid() {
        return tid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

    public String getVodType() {
        return vodType;
    }

    /**
     * Four fields are int: gender, playTime, contentNumber and age. The other twenty-five are
     * strings, including ones whose names suggest numbers, dates or flags.
     */
    public String referer;
    public int gender;
    public String section;
    public String media;
    public String targetNation;
    public String uuid;
    public String tid;
    public String platform;
    public String telco;
    public String adLink;
    public String playerType;
    public String vodType;
    /**
     * clipId is a String here, whereas ClipMetaData stores clipId as an int, so moving a value
     * between the two needs an explicit conversion that can fail on non-digit text.
     */
    public String clipId;
    public int playTime;
    /**
     * startTime and endTime are stored as text without parsing, so nothing checks their format or
     * that the start comes before the end.
     */
    public String startTime;
    public String channelId;
    /**
     * isPay and isOnair are kept as raw strings, so any comparison must be done on the text.
     */
    public String isPay;
    public String broadDate;
    public String os;
    public String ip;
    public String version;
    public int contentNumber;
    public String site;
    public String isOnair;
    public String deviceModel;
    public String endTime;
    public String category;
    public String programId;
    public int age;

    public DspData(JSONObjectHelper json) {
        // Each key is read once and independently, so the order of these assignments has no
        // effect. A new field needs its declaration, a read here, and its getter and setter.
        this.referer = json.optString("referer");
        // The four optInt reads pass no fallback, unlike PvtEvent's optInt("time", 0), so an
        // absent numeric key yields the helper's own default.
        this.gender = json.optInt("gender");
        this.section = json.optString("section");
        this.media = json.optString("media");
        this.targetNation = json.optString("targetNation");
        this.uuid = json.optString("uuid");
        this.tid = json.optString("tid");
        this.platform = json.optString("platform");
        this.telco = json.optString("telco");
        this.adLink = json.optString("adLink");
        this.playerType = json.optString("playerType");
        this.vodType = json.optString("vodType");
        this.clipId = json.optString("clipId");
        this.playTime = json.optInt("playTime");
        this.startTime = json.optString("startTime");
        this.channelId = json.optString("channelId");
        this.isPay = json.optString("isPay");
        this.broadDate = json.optString("broadDate");
        this.os = json.optString("os");
        this.ip = json.optString("ip");
        this.version = json.optString("version");
        this.contentNumber = json.optInt("contentNumber");
        this.site = json.optString("site");
        this.isOnair = json.optString("isOnair");
        this.deviceModel = json.optString("deviceModel");
        this.endTime = json.optString("endTime");
        this.category = json.optString("category");
        this.programId = json.optString("programId");
        this.age = json.optInt("age");
    }

    /**
     * Setters store the given value with no range or format checks, so age or gender may be set to
     * any int, including negative values.
     */
    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBroadDate(String broadDate) {
        this.broadDate = broadDate;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setContentNumber(int contentNumber) {
        this.contentNumber = contentNumber;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsOnair(String isOnair) {
        this.isOnair = isOnair;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTargetNation(String targetNation) {
        this.targetNation = targetNation;
    }

    public void setTelco(String telco) {
        this.telco = telco;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * As with every other setter here, vodType is replaced outright, and no other field is updated
     * alongside it.
     */
    public void setVodType(String vodType) {
        this.vodType = vodType;
    }
}
