/*
 * Playlists listed under a decade category, which report the decade theme item type to a recycler
 * list.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;

public class DecadePlayListSimpleDto extends PlayListSimpleDto {

	@Override
	public RecyclerItemType getRecyclerItemType() {
		return RecyclerItemType.THEME_DECADE_ITEM;
	}

}
