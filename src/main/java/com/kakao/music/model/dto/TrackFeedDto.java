package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed card about a track: the track, whether it is liked, and its comments.
 */
public class TrackFeedDto extends AbstractDto {
    private TrackDto track;
    private String likeYn = "N";
    private List<CommonCommentDto> trackCommentList = new ArrayList<>();

    public String getLikeYn() {
        return likeYn;
    }

    public TrackDto getTrack() {
        return track;
    }

    public List<CommonCommentDto> getTrackCommentList() {
        return trackCommentList;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

}
