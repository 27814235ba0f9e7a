/*
 * A simple track with disc and track numbers added; both are boxed and stay null until set.
 */
package com.kakao.music.model.dto;

public class AlbumTrackDto extends TrackSimpleDto {

    private Long discNo;
    private Long trackNo;

    public Long getDiscNo() {
        return discNo;
    }

    public Long getTrackNo() {
        return trackNo;
    }

    public void setDiscNo(Long discNo) {
        this.discNo = discNo;
    }

    public void setTrackNo(Long trackNo) {
        this.trackNo = trackNo;
    }
}
