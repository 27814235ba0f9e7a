package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed card about an artist: the artist, an image, whether it is liked, and its comments.
 */
public class ArtistFeedDto extends AbstractDto {
    private ArtistSimpleDto artist;
    private String albumImageUrl;
    private String likeYn = "N";
    private List<CommonCommentDto> artistCommentList = new ArrayList<>();

    public String getAlbumImageUrl() {
        return albumImageUrl;
    }

    public ArtistSimpleDto getArtist() {
        return artist;
    }

    public List<CommonCommentDto> getArtistCommentList() {
        return artistCommentList;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

}
