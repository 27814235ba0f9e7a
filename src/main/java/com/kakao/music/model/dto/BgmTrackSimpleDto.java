package com.kakao.music.model.dto;

/**
 * A music room song in short: its id and track.
 */
public class BgmTrackSimpleDto extends AbstractDto {
    private Long btId;
    private TrackSimpleDto track;

    public Long getBtId() {
        return btId;
    }

    public TrackSimpleDto getTrack() {
        return track;
    }

}
