/*
 * Links one TrackDto to a record given by consumptionId, consumptionType and objectType, all
 * stored and returned unchanged. The two type fields are plain strings with no checked set of
 * values, so code that branches on them must compare the exact text.
 */
package com.kakao.music.model.dto;

public class ConsumptionSimpleDto extends AbstractDto {
    private Long consumptionId;
    private String consumptionType;
    private String objectType;
    private TrackDto track;

    public Long getConsumptionId() {
        return consumptionId;
    }

    public String getConsumptionType() {
        return consumptionType;
    }

    public String getObjectType() {
        return objectType;
    }

    public TrackDto getTrack() {
        return track;
    }

    public void setConsumptionId(Long consumptionId) {
        this.consumptionId = consumptionId;
    }

    public void setConsumptionType(String consumptionType) {
        this.consumptionType = consumptionType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setTrack(TrackDto track) {
        this.track = track;
    }
}
