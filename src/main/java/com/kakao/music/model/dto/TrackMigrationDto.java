/*
 * Read-only data with no setters: the ids trackId and bugsTrackId, the name, length and status as
 * stored, and the album and artist list. All three numeric fields are boxed Longs, so callers must
 * check them for null before unboxing.
 */
package com.kakao.music.model.dto;

import java.util.List;

/**
 * A track of the old service with what it is now (by bugsTrackId).
 */
public class TrackMigrationDto extends AbstractDto {
    private Long trackId;
    private Long bugsTrackId;
    private String name;
    private Long length;
    /**
     * A free string; nothing here limits its values.
     */
    private String status;
    private AlbumSimpleDto album;
    private List<ArtistSimpleDto> artistList;

    public AlbumSimpleDto getAlbum() {
        return album;
    }

    public List<ArtistSimpleDto> getArtistList() {
        return artistList;
    }

    public Long getBugsTrackId() {
        return bugsTrackId;
    }

    public Long getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public Long getTrackId() {
        return trackId;
    }

}
