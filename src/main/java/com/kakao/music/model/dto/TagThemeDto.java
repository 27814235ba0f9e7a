/*
 * Describes one tag theme: its id and name, a major tag id, a tag list and a list of music room
 * albums. Two empty nested subclasses give that album list a concrete type.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class TagThemeDto extends AbstractDto {
    private long majorTagId;
    private TagThemeMusicRoomAlbumDtoList musicRoomAlbumList;
    private String s2ImpressionId;
    /**
     * tagList starts empty while musicRoomAlbumList starts null, so only tagList can be iterated
     * without a null check.
     */
    private List<String> tagList = new ArrayList<>();
    private Long ttId;
    private String ttName;

    public static class TagThemeMusicRoomAlbumDto extends MusicRoomAlbumSimpleDto {
    }

    /**
     * A concrete subclass records its element type in its generic superclass, which reflection can
     * read despite type erasure; it adds no members.
     */
    public static class TagThemeMusicRoomAlbumDtoList extends ArrayList<TagThemeMusicRoomAlbumDto> {
    }

    public long getMajorTagId() {
        return majorTagId;
    }

    public TagThemeMusicRoomAlbumDtoList getMusicRoomAlbumList() {
        return musicRoomAlbumList;
    }

    public String getS2ImpressionId() {
        return s2ImpressionId;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public Long getTtId() {
        return ttId;
    }

    public String getTtName() {
        return ttName;
    }

    public void setMajorTagId(long majorTagId) {
        this.majorTagId = majorTagId;
    }

    public void setMusicRoomAlbumList(TagThemeMusicRoomAlbumDtoList musicRoomAlbumList) {
        this.musicRoomAlbumList = musicRoomAlbumList;
    }

    public void setS2ImpressionId(String s2ImpressionId) {
        this.s2ImpressionId = s2ImpressionId;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setTtId(Long ttId) {
        this.ttId = ttId;
    }

    public void setTtName(String ttName) {
        this.ttName = ttName;
    }
}
