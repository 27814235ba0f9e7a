/*
 * Wraps a single TrackSimple in a DTO; the track is null until set.
 */
package com.kakao.music.model.dto;

public class SuggestTrackDto extends AbstractDto {
    private TrackSimple track;

    public TrackSimple getTrack() {
        return track;
    }

    public void setTrack(TrackSimple track) {
        this.track = track;
    }
}
