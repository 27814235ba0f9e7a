/*
 * Wraps one music room profile as a recycler row whose type is always MUSICROOM_BOARD_ITEM, and
 * keeps a mutable expanded flag beside the profile rather than inside it.
 */
package com.kakao.music.model;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.model.dto.MusicRoomProfileDto;

/**
 * The music room profile shown as the board-detail row, with its description expanded or not.
 */
public class MusicRoomProfileDtoItemNew implements RecyclerItemTypeProvider {
    private MusicRoomProfileDto musicRoomProfileDto;
    /**
     * Starts false. Because it lives on this wrapper, replacing the profile through
     * setMusicRoomProfileDto keeps the current expanded state.
     */
    private boolean expanded;

    public MusicRoomProfileDto getMusicRoomProfileDto() {
        return musicRoomProfileDto;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSICROOM_BOARD_ITEM;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Until this is called, getMusicRoomProfileDto returns null.
     */
    public void setMusicRoomProfileDto(MusicRoomProfileDto musicRoomProfileDto) {
        this.musicRoomProfileDto = musicRoomProfileDto;
    }

}
