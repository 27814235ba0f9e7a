package com.kakao.music.model.dto;

/**
 * An artist of an album's participants or an artist's group.
 */
public class ArtistSimpleV2Dto extends AbstractDto {
    private long artistId;
    private String name;
    private String imageUrl;

    public long getArtistId() {
        return artistId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

}
