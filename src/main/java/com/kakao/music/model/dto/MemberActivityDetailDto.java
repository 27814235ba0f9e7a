/*
 * Holds one member activity record: a type string, an id, a registration time string, and two
 * optional payloads, one for track purchases and one for music room album activity. No check ties
 * the type to which payload is filled.
 */
package com.kakao.music.model.dto;

public class MemberActivityDetailDto extends AbstractDto {
    private String activityType;
    private BuyTracksActivityDto buyTracksActivity;
    /**
     * Boxed, so getMaId returns null when unset, unlike MemberActivitySimpleDto, which maps null
     * to 0.
     */
    private Long maId;
    private MusicRoomAlbumActivityDto musicRoomAlbumActivity;
    private String regAt;

    public String getActivityType() {
        return activityType;
    }

    public BuyTracksActivityDto getBuyTracksActivity() {
        return buyTracksActivity;
    }

    public Long getMaId() {
        return maId;
    }

    public MusicRoomAlbumActivityDto getMusicRoomAlbumActivity() {
        return musicRoomAlbumActivity;
    }

    public String getRegAt() {
        return regAt;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBuyTracksActivity(BuyTracksActivityDto buyTracksActivity) {
        this.buyTracksActivity = buyTracksActivity;
    }

    public void setMaId(Long maId) {
        this.maId = maId;
    }

    public void setMusicRoomAlbumActivity(MusicRoomAlbumActivityDto musicRoomAlbumActivity) {
        this.musicRoomAlbumActivity = musicRoomAlbumActivity;
    }

    public void setRegAt(String regAt) {
        this.regAt = regAt;
    }
}
