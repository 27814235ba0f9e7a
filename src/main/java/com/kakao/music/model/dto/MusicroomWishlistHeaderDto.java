/*
 * Reuses the inherited profile data unchanged and only tags it with the wish header view type for
 * recycler lists.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class MusicroomWishlistHeaderDto extends MusicRoomProfileDto implements RecyclerItemTypeProvider {

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSICROOM_WISH_HEADER_ITEM;
    }
}
