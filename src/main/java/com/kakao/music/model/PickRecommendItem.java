/*
 * Wraps a list of album summaries as one pick recommendation row, with a flag for whether the row
 * takes a top margin. It reports the same recycler item type as PickMusicRoomAlbumDto, so that one
 * item type can be backed by either class.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;

import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

@SuppressWarnings("serial")
public class PickRecommendItem extends AbstractDto implements RecyclerItemTypeProvider {
	
	List<MusicRoomAlbumSimpleDto> recommendItemList;
	boolean topMargin;
	
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MAIN_PICK_RECOMMEND;
    }

	public List<MusicRoomAlbumSimpleDto> getRecommendItemList() {
		return recommendItemList;
	}

	public void setRecommendItemList(List<MusicRoomAlbumSimpleDto> recommendItemList) {
		this.recommendItemList = recommendItemList;
	}

	public boolean isTopMargin() {
		return topMargin;
	}

	public void setTopMargin(boolean topMargin) {
		this.topMargin = topMargin;
	}
    
}
