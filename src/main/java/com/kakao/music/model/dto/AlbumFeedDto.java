/*
 * Album feed data: the album itself, its id and image URL, a name, the like flag, its comments and
 * its tracks, each with plain accessors.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class AlbumFeedDto extends AbstractDto {

    private AlbumSimpleDto album;
    /**
     * Both lists start empty, so their getters return an empty list rather than null until a
     * setter replaces them, possibly with null.
     */
    private List<CommonCommentDto> albumCommentList = new ArrayList();
    /**
     * Primitive long, so it reads 0 when unset.
     */
    private long albumId;
    private String albumImageUrl;
    /**
     * Defaults to "N" until setLikeYn stores another value.
     */
    private String likeYn = "N";
    private String name;
    private List<TrackSimpleDto> trackList = new ArrayList();

    public AlbumSimpleDto getAlbum() {
        return album;
    }

    public List<CommonCommentDto> getAlbumCommentList() {
        return albumCommentList;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumImageUrl() {
        return albumImageUrl;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public String getName() {
        return name;
    }

    public List<TrackSimpleDto> getTrackList() {
        return trackList;
    }

    /**
     * The parameter name differs from the field, but the object is stored as given.
     */
    public void setAlbum(AlbumSimpleDto albumSimpleDto) {
        this.album = albumSimpleDto;
    }

    public void setAlbumCommentList(List<CommonCommentDto> albumCommentList) {
        this.albumCommentList = albumCommentList;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setAlbumImageUrl(String albumImageUrl) {
        this.albumImageUrl = albumImageUrl;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTrackList(List<TrackSimpleDto> trackList) {
        this.trackList = trackList;
    }
}
