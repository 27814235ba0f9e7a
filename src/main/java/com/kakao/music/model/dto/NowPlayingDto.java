/*
 * Pairs one id and a track with a list of members; the list starts empty rather than null.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class NowPlayingDto extends AbstractDto {
    private long btId;
    private TrackSimpleDto track;
    /**
     * Non-null on construction, but setMemberList can replace it with any list, including null.
     */
    private List<NowPlayingMemberDto> memberList = new ArrayList<NowPlayingMemberDto>();

    public long getBtId() {
        return btId;
    }

    public List<NowPlayingMemberDto> getMemberList() {
        return memberList;
    }

    public TrackSimpleDto getTrack() {
        return track;
    }

    public void setBtId(long btId) {
        this.btId = btId;
    }

    public void setMemberList(List<NowPlayingMemberDto> memberList) {
        this.memberList = memberList;
    }

    public void setTrack(TrackSimpleDto track) {
        this.track = track;
    }
}
