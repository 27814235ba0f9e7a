package com.kakao.music.model.dto;

import java.util.ArrayList;

/**
 * A discovery slot: a music room album of a kind ("STAR", "BRAND", "RECOMMEND") with a
 * description.
 */
public class PlazaSlotDto extends AbstractDto {
    private String type;
    private String description;
    private MusicRoomAlbumSimpleDto musicRoomAlbum;

    public String getDescription() {
        return description;
    }

    public MusicRoomAlbumSimpleDto getMusicRoomAlbum() {
        return musicRoomAlbum;
    }

    public String getType() {
        return type;
    }


    /**
     * Two slots shown side by side.
     */
    public static class PlazaSlotDtoRecyclerItem extends ArrayList<PlazaSlotDto> {
    }
}
