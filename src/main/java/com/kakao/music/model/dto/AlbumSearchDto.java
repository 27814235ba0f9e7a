/*
 * Keeps its own album fields instead of extending AlbumSimpleDto. albumId is a primitive long
 * here, where AlbumSimpleDto uses a nullable Long.
 */
package com.kakao.music.model.dto;

import java.util.List;

/**
 * An album found by search (also the base of the liked albums and play lists).
 */
public class AlbumSearchDto extends AbstractDto {
    private long albumId;
    private String name;
    private String imageUrl;
    private String releaseThen;
    /**
     * No initializer, so this may be null, unlike the empty list AlbumSimpleDto starts with.
     */
    private List<ArtistSimpleDto> artistList;
    /**
     * favoriteId and trackCount are primitives that default to 0.
     */
    private long favoriteId;
    private int trackCount;

    public long getAlbumId() {
        return albumId;
    }

    public List<ArtistSimpleDto> getArtistList() {
        return artistList;
    }

    public long getFavoriteId() {
        return favoriteId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getReleaseThen() {
        return releaseThen;
    }

    public int getTrackCount() {
        return trackCount;
    }

}
