/*
 * Holds one track search result, made up of its album, artists, length, title and id, each stored
 * and returned unchanged.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class TrackSearchDto extends AbstractDto {
    /**
     * album and artistList start as new, empty objects, so getAlbum and getArtistList return
     * non-null values on a fresh instance; the setters accept null, after which those getters
     * return null.
     */
    private AlbumSimpleDto album = new AlbumSimpleDto();
    private List<ArtistSimpleDto> artistList = new ArrayList();
    private Long length;
    private String title;
    private Long trackId;

    public AlbumSimpleDto getAlbum() {
        return this.album;
    }

    public List<ArtistSimpleDto> getArtistList() {
        return this.artistList;
    }

    public Long getLength() {
        return this.length;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getTrackId() {
        return this.trackId;
    }

    public void setAlbum(AlbumSimpleDto albumSimpleDto) {
        this.album = albumSimpleDto;
    }

    public void setArtistList(List<ArtistSimpleDto> list) {
        this.artistList = list;
    }

    public void setLength(Long l) {
        this.length = l;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackId(Long l) {
        this.trackId = l;
    }
}
