/*
 * Read-only model of one play list's detail page, read only through getters because it has no
 * setters. Each count field is stored apart from its list, and nothing here ties a count to the
 * size of its list. Some numbers are boxed and some are primitive, which changes what an unset
 * value reads as.
 */
package com.kakao.music.model.dto;

import java.util.List;

/**
 * The play list detail page: its tracks, albums, artists, likes, comments and related play lists.
 */
public class PlayListDetailDto extends AbstractDto {
    /**
     * Boxed, so it stays null when never set, whereas primitive fields such as albumCount read 0.
     */
    private Long plId;
    private String title;
    private String description;
    private String imageUrl;
    private List<String> imageUrlList;
    private String regAt;
    private List<TrackDto> trackList;
    private long albumCount;
    private List<AlbumSimpleDto> albumList;
    private long artistCount;
    private List<ArtistSimpleV2Dto> artistList;
    /**
     * likeCount and commentCount are boxed as well, so callers that unbox them must check for null
     * first.
     */
    private Long likeCount;
    /**
     * Kept as a string, not a boolean, and no helper here converts it. Callers compare it to a
     * literal themselves, as RecommendedFolloweeDto.isFollow does with "Y".
     */
    private String likeYn;
    private List<MemberSimpleDto> likeMemberList;
    private Integer commentCount;
    private long playListCount;
    /**
     * Related play lists use the same PlayListStoreTabDto type that PlayListStoreDto groups into
     * one paged row.
     */
    private List<PlayListStoreTabDto> playLists;

    public long getAlbumCount() {
        return albumCount;
    }

    public List<AlbumSimpleDto> getAlbumList() {
        return albumList;
    }

    public long getArtistCount() {
        return artistCount;
    }

    public List<ArtistSimpleV2Dto> getArtistList() {
        return artistList;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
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

    public Long getPlId() {
        return plId;
    }

    public long getPlayListCount() {
        return playListCount;
    }

    public List<PlayListStoreTabDto> getPlayLists() {
        return playLists;
    }

    public String getRegAt() {
        return regAt;
    }

    public String getTitle() {
        return title;
    }

    public List<TrackDto> getTrackList() {
        return trackList;
    }

}
