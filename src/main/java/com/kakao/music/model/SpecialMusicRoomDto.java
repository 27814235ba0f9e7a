/*
 * Holds a titled list of music room albums and reports MAIN_PICK_STAR as its row type for every
 * instance, whatever the list holds.
 */
package com.kakao.music.model;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;

import java.util.ArrayList;
import java.util.List;

/**
 * The star music room albums section of the pick screen.
 */
public class SpecialMusicRoomDto extends AbstractDto implements RecyclerItemTypeProvider {
    private String title;
    /**
     * Starts as an empty list, so callers can iterate before anything is filled in. The getter
     * hands out this same list, so changes made through it change this object.
     */
    private List<MusicRoomAlbumSimpleDto> musicRoomAlbumList = new ArrayList<>();

    public List<MusicRoomAlbumSimpleDto> getMusicRoomAlbumList() {
        return musicRoomAlbumList;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MAIN_PICK_STAR;
    }

    public String getTitle() {
        return title;
    }

}
