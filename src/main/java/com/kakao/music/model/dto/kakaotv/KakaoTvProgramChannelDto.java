package com.kakao.music.model.dto.kakaotv;

import app.model.RecyclerItemType;

/**
 * 카카오 TV > 프로그램(채널) 목록 데이터 DTO
 */
public class KakaoTvProgramChannelDto extends ChannelDto {

	/**
	 * Only the row type differs from ChannelDto, so the same channel data can get its own list row
	 * type.
	 */
	@Override
	public RecyclerItemType getRecyclerItemType() {
		return RecyclerItemType.MUSIC_STORE_KAKAO_TV_PROGRAM_ITEM;
	}
}
