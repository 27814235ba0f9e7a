/*
 * Adds the detail-page data on top of the album fields it inherits from AlbumSimpleDto. The counts
 * mix boxed and primitive types: boxed ones can be null, while the primitive one is 0 when absent.
 * The like state is kept as a string flag.
 */
package com.kakao.music.model.dto;

import java.util.List;

/**
 * The album detail page: the album with its tracks, images, participating artists, likes, comments
 * and play lists.
 */
public class AlbumDetailDto extends AlbumSimpleDto {
    private String report;
    private List<TrackDto> trackList;
    private List<String> albumImageList;
    private List<ArtistSimpleV2Dto> participationArtistList;
    /**
     * likeCount (Long) and commentCount (Integer) are boxed, so they may be null. Unboxing them
     * without a null check throws NullPointerException.
     */
    private Long likeCount;
    /**
     * A string, not a boolean. Unlike BgmTrackVisitDto.isFollowee, no helper here turns it into
     * one.
     */
    private String likeYn;
    private List<MemberSimpleDto> likeMemberList;
    private Integer commentCount;
    /**
     * A primitive, so it reads 0 when absent.
     */
    private long playListCount;
    /**
     * None of the lists has an initializer, so each is null until filled.
     */
    private List<PlayListStoreTabDto> playLists;

    public List<String> getAlbumImageList() {
        return albumImageList;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public List<MemberSimpleDto> getLikeMemberList() {
        return likeMemberList;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public List<ArtistSimpleV2Dto> getParticipationArtistList() {
        return participationArtistList;
    }

    public long getPlayListCount() {
        return playListCount;
    }

    public List<PlayListStoreTabDto> getPlayLists() {
        return playLists;
    }

    public String getReport() {
        return report;
    }

    public List<TrackDto> getTrackList() {
        return trackList;
    }

}
