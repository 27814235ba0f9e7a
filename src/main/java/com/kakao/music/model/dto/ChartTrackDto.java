/*
 * Overrides both track accessors to use its own field, so ChartContentDto's private track is never
 * set through this type.
 */
package com.kakao.music.model.dto;

public class ChartTrackDto extends ChartContentDto {
    private TrackDto track;


    @Override
    public TrackDto getTrack() {
        return this.track;
    }

    @Override
    public void setTrack(TrackDto track) {
        this.track = track;
    }
}
