/*
 * Describes a broadcast channel: a numeric id, a name and an English-labelled name, three further
 * channel ids (two paired with a type string), a display frequency, an image, a media type, and
 * the channel's programs. Plain getters and setters store and return each value unchanged, with no
 * parsing or checks. BroadcastProgramDetail refers back to a channel of this type through its
 * broadcastChannel field, while this class lists programs as BroadcastProgramSimple.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class BroadcastChannelSimple extends AbstractDto {

    /**
     * Boxed Long, so it stays null until set rather than defaulting to 0.
     */
    private Long bcId;
    private String bcName;
    private String bcNameEn;
    private String datahubChannelId;
    private String datahubChannelType;
    /**
     * Kept as a string exactly as received; nothing here converts it to a number.
     */
    private String displayFrequency;
    private String epgChannelId;
    private String epgChannelType;
    private String imageUrl;
    private String mediaType;
    private String uluckChannelId;
    /**
     * Null until setBroadcastProgramList runs; the getter returns this same list, so callers
     * should check for null and know their changes affect this object.
     */
    private List<BroadcastProgramSimple> broadcastProgramList;

    public Long getBcId() {
        return bcId;
    }

    public String getBcName() {
        return bcName;
    }

    public String getBcNameEn() {
        return bcNameEn;
    }

    public List<BroadcastProgramSimple> getBroadcastProgramList() {
        return broadcastProgramList;
    }

    public String getDatahubChannelId() {
        return datahubChannelId;
    }

    public String getDatahubChannelType() {
        return datahubChannelType;
    }

    public String getDisplayFrequency() {
        return displayFrequency;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public String getEpgChannelType() {
        return epgChannelType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getUluckChannelId() {
        return uluckChannelId;
    }

    public void setBcId(Long bcId) {
        this.bcId = bcId;
    }

    public void setBcName(String bcName) {
        this.bcName = bcName;
    }

    public void setBcNameEn(String bcNameEn) {
        this.bcNameEn = bcNameEn;
    }

    public void setBroadcastProgramList(List<BroadcastProgramSimple> broadcastProgramList) {
        this.broadcastProgramList = broadcastProgramList;
    }

    public void setDatahubChannelId(String datahubChannelId) {
        this.datahubChannelId = datahubChannelId;
    }

    public void setDatahubChannelType(String datahubChannelType) {
        this.datahubChannelType = datahubChannelType;
    }

    public void setDisplayFrequency(String displayFrequency) {
        this.displayFrequency = displayFrequency;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    public void setEpgChannelType(String epgChannelType) {
        this.epgChannelType = epgChannelType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setUluckChannelId(String uluckChannelId) {
        this.uluckChannelId = uluckChannelId;
    }

}
