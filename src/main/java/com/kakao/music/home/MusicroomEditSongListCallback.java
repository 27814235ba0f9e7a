/*
 * Appends one page of tracks to the edit-song fragment's list and updates its paging flags. Both
 * outcomes first remove the loading footer from songListView. An error or an empty page sets
 * isInitialLoading back to true and clears isLoadingMore. A non-empty page advances lastBtId, adds
 * the tracks to pendingTracks and the adapter, and redraws the list.
 */
package com.kakao.music.home;

import app.navigation.Logger2;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.util.ArrayAdapterUtils;
import text.StringFormatter;

import java.util.List;

public final class MusicroomEditSongListCallback extends ApiCallback<List<BgmTrackDto>> {
    public final MusicroomEditSongFragment songEditFragment;

    public MusicroomEditSongListCallback(MusicroomEditSongFragment musicroomEditSongFragment, MusicroomEditSongFragment ownerFragment) {
        super(ownerFragment);
        this.songEditFragment = musicroomEditSongFragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        MusicroomEditSongFragment musicroomEditSongFragment = this.songEditFragment;
        musicroomEditSongFragment.removeLoadingFooter(musicroomEditSongFragment.songListView);
        Logger2.e("Urls.API_MUSIC_ROOM_MUSIC errorMessage : " + errorMessage);
        musicroomEditSongFragment.isInitialLoading = true;
        musicroomEditSongFragment.isLoadingMore = false;
    }

    @Override
    public void onSuccess(List<BgmTrackDto> list) {
        MusicroomEditSongFragment musicroomEditSongFragment = this.songEditFragment;
        musicroomEditSongFragment.removeLoadingFooter(musicroomEditSongFragment.songListView);
        if (list.isEmpty()) {
            musicroomEditSongFragment.isInitialLoading = true;
            musicroomEditSongFragment.isLoadingMore = false;
            return;
        }
        // Adapter count taken before the append, which is the index of the first new row. Example:
        // with 25 rows loaded and a page of 25 arriving, the new rows are 25 to 49.
        int count = musicroomEditSongFragment.trackAdapter.getCount();
        // The btId of the element that StringFormatter.fromEnd(1, list) returns becomes the cursor
        // for the next request.
        musicroomEditSongFragment.lastBtId = ((BgmTrackDto) StringFormatter.fromEnd(1, list)).getBtId();
        musicroomEditSongFragment.pendingTracks.addAll(list);
        ArrayAdapterUtils.addAll(musicroomEditSongFragment.trackAdapter, list);
        musicroomEditSongFragment.isInitialLoading = false;
        musicroomEditSongFragment.isLoadingMore = false;
        musicroomEditSongFragment.trackAdapter.notifyDataSetChanged();
        // With select-all on, new rows must be checked as well. The loop checks every index from
        // the old count up to the list view adapter's count; in the example above, that is 25 to
        // 49.
        if (musicroomEditSongFragment.isAllSelected) {
            int total = musicroomEditSongFragment.songListView.getAdapter().getCount();
            while (count < total) {
                musicroomEditSongFragment.songListView.setItemChecked(count, true);
                count++;
            }
        }
    }
}
