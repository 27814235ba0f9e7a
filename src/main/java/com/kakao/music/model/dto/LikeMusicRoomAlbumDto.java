/*
 * Marks a FavoriteMusicDto as a like-music-room album row by fixing its recycler item type.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;

public class LikeMusicRoomAlbumDto extends FavoriteMusicDto {
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.LIKE_MUSIC_ROOM_ALBUM_ITEM;
    }
}
