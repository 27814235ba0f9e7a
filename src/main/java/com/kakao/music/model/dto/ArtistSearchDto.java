/*
 * Read-only artist search result with getters only and no recycler row type.
 */
package com.kakao.music.model.dto;

/**
 * An artist found by search.
 */
public class ArtistSearchDto extends AbstractDto {
    /**
     * A primitive long, so a missing id reads as 0 rather than null.
     */
    private long artistId;
    private String name;
    private String imageUrl;
    private String type;
    private String gender;
    private String genre;

    public long getArtistId() {
        return artistId;
    }

    public String getGender() {
        return gender;
    }

    public String getGenre() {
        return genre;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

}
