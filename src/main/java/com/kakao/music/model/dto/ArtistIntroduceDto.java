/*
 * Wraps one music room profile so it can appear in a recycler as an ARTIST_DETAIL_INTRODUCE item.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class ArtistIntroduceDto extends AbstractDto implements RecyclerItemTypeProvider {

    public MusicRoomProfileDto getMusicRoomProfileDto() {
        return musicRoomProfileDto;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.ARTIST_DETAIL_INTRODUCE;
    }

    public void setMusicRoomProfileDto(MusicRoomProfileDto musicRoomProfileDto) {
        this.musicRoomProfileDto = musicRoomProfileDto;
    }

    /**
     * Package-private, so same-package code can reach it directly; null until the setter runs.
     */
    MusicRoomProfileDto musicRoomProfileDto;
}
