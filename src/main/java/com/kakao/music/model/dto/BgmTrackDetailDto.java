/*
 * A BgmTrackDto that also remembers an adapter position and overrides the item type to
 * MUSICROOM_SONG_DETAIL_ITEM.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;

public class BgmTrackDetailDto extends BgmTrackDto {
    /**
     * Defaults to 0 until set.
     */
    int adapterPosition;

    public int getAdapterPosition() {
        return adapterPosition;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MUSICROOM_SONG_DETAIL_ITEM;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }
}
