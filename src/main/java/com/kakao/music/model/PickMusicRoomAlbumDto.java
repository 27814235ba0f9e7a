/*
 * Adds a recycler item type and a last-item flag to a music room album summary, so one album can
 * stand as its own pick recommendation row and the last one in a run can be marked.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class PickMusicRoomAlbumDto extends MusicRoomAlbumSimpleDto implements RecyclerItemTypeProvider {
	boolean isLastItem;
	
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MAIN_PICK_RECOMMEND;
    }

	public boolean isLastItem() {
		return isLastItem;
	}

	public void setIsLastItem(boolean isLastItem) {
		this.isLastItem = isLastItem;
	}
}
