/*
 * An artist embedded in tracks and albums. Its ids are boxed and may be null, and only the id and
 * name can be set.
 */
package com.kakao.music.model.dto;

/**
 * An artist as tracks and albums carry it.
 */
public class ArtistSimpleDto extends AbstractDto {
    /**
     * artistId and artistOrder are boxed Longs, so either may be null. Unboxing them without a
     * check throws NullPointerException.
     */
    private Long artistId;
    private Long artistOrder;
    private String name;
    private String imageUrl;
    private String type;
    private String gender;
    private String genre;
    private String creditCode;

    public Long getArtistId() {
        return artistId;
    }

    public Long getArtistOrder() {
        return artistOrder;
    }

    public String getCreditCode() {
        return creditCode;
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

    /**
     * The two setters allow building a minimal artist from just an id and a name.
     */
    public void setArtistId(Long artistId) {
        this.artistId = artistId;
    }

    public void setName(String name) {
        this.name = name;
    }

}
