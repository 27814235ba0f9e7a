/*
 * Applies one page of music room tracks to MusicRoomBgmListFragment, using lastBtId as a cursor
 * and loading as a busy flag. An empty response while lastBtId is still 0 replaces the list with
 * an empty item. That item's message and action depend on whether the room is the viewer's own.
 * Each non-null track is flagged and appended, lastBtId moves to the latest one, and a page of 20
 * or more enables further loading.
 */
package com.kakao.music.home;

import app.dto.EmptyItem;
import app.dialog.ProgressDialogFragment;
import app.model.RecyclerItemType;
import app.navigation.Logger2;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.util.ResourceUtils;

import java.util.List;

public final class MusicroomSongListCallback extends ApiCallback<List<BgmTrackDto>> {

	public final MusicRoomBgmListFragment parentFragment;

	public MusicroomSongListCallback(MusicRoomBgmListFragment parentFragment, MusicRoomBgmListFragment frag) {
		super(frag);
		this.parentFragment = parentFragment;
	}

	@Override
	public void onError(ErrorMessage errorMessage) {
		parentFragment.showErrorLayout(parentFragment.recyclerAdapter, errorMessage);
		Logger2.error("Urls.API_MUSIC_ROOM_MUSIC errorMessage : " + errorMessage);
		parentFragment.loading = false;
	}

	@Override
	public void onSuccess(List<BgmTrackDto> response) {
		parentFragment.clearErrorView();
		// The raw response is kept as bgmTrackList even when it is empty.
		parentFragment.bgmTrackList = response;
		// lastBtId of 0 means no track has been added yet, so only an empty first page gets the
		// empty item; an empty later page keeps the existing rows.
		if ( response.isEmpty() && parentFragment.lastBtId == 0 ) {
			parentFragment.recyclerAdapter.clear();
			parentFragment.clearErrorView();
			EmptyItem emptyItem = new EmptyItem();
			// Matching the room's mrId against myMrId picks the add-song prompt for one's own room
			// and the gift prompt for anyone else's.
			if (parentFragment.musicRoomProfileDto.getMrId().equals(parentFragment.myMrId)) {
				emptyItem.setEmptyType(RecyclerItemType.MUSICROOM_SONG_EMPTY);
				emptyItem.setEmptyMessage("좋아하는 곡으로 나만의 뮤직룸을 채워보세요.");
				emptyItem.setActionMessage("곡 추가하기");
			} else {
				emptyItem.setEmptyType(RecyclerItemType.MUSICROOM_SONG_EMPTY_GIFT);
				emptyItem.setEmptyMessage("보유곡이 없습니다.");
				emptyItem.setActionMessage("선물하기");
			}
			emptyItem.setBackgroundColorResId(R.color.kakao_white);
			emptyItem.setShowTopDivider(true);
			parentFragment.recyclerAdapter.add(emptyItem);
		}
		parentFragment.setRootBackgroundColor(ResourceUtils.getColor(R.color.main_white));
		for (BgmTrackDto dto : response) {
			// Null entries are skipped and do not move the cursor.
			if (dto == null) {
				continue;
			}
			dto.setSimpleBgmListMode(parentFragment.simpleBgmListMode);
			dto.setIsMyMusicroom(parentFragment.musicRoomProfileDto.getMrId().equals(parentFragment.myMrId));
			parentFragment.recyclerAdapter.add(dto);

			// The cursor follows list order, so after a page whose last track has btId 57,
			// lastBtId is 57.
			parentFragment.lastBtId = dto.getBtId();
		}
		// Exactly 20 items sets has-more to true, while 19 sets it to false.
		parentFragment.setHasMore2(response.size() >= 20);
		ProgressDialogFragment.getInstance().hide();
		parentFragment.loading = false;
	}
}
