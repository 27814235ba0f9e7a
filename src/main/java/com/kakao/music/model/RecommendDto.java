package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;

import java.util.List;

/**
 * The recommended music room albums section of the pick screen.
 */
public class RecommendDto extends AbstractDto {
    private String title;
    private List<MusicRoomAlbumSimpleDto> musicRoomAlbumList;

    public List<MusicRoomAlbumSimpleDto> getMusicRoomAlbumList() {
        return musicRoomAlbumList;
    }

    public String getTitle() {
        return title;
    }

}
