package com.kakao.music.model.dto;

/**
 * One use of a voucher in an order: what kind (type), on which object (objectType, objectId), and
 * the gift when it goes to another member.
 */
public class ConsumptionDto extends AbstractDto {
    private String type;
    private String objectType;
    private Long objectId;
    private GiftDto gift;
    private TrackDto trackDto;
    private String wishRegAt;

    public GiftDto getGift() {
        return gift;
    }

    public Long getObjectId() {
        return objectId;
    }

    public TrackDto getTrackDto() {
        return trackDto;
    }

    public String getWishRegAt() {
        return wishRegAt;
    }

    public void setGift(GiftDto gift) {
        this.gift = gift;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setTrackDto(TrackDto trackDto) {
        this.trackDto = trackDto;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWishRegAt(String wishRegAt) {
        this.wishRegAt = wishRegAt;
    }

}
