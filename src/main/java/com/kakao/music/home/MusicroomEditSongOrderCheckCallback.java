/*
 * Compares the server's current track order for the album with the order the edit-song fragment
 * holds, and reports the first mismatch as a bottom toast plus error logs. The total count is
 * checked first. Then each server id must equal orderedBtIds at the same index, and must also
 * match the adapter row at that index when such a row exists. The check stops at the first
 * mismatch. A full match shows nothing, and an error is only logged.
 */
package com.kakao.music.home;

import app.base.BaseFragment;
import app.navigation.Logger2;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MusicRoomAlbumTrackIds;
import com.kakao.music.util.ToastUtils;
import text.StringFormatter;

public final class MusicroomEditSongOrderCheckCallback extends ApiCallback<MusicRoomAlbumTrackIds> {
    public final MusicroomEditSongFragment songEditFragment;

    public MusicroomEditSongOrderCheckCallback(MusicroomEditSongFragment musicroomEditSongFragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.songEditFragment = musicroomEditSongFragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.e(StringFormatter.concat("loadMusicroomAlbumHeader error : ", errorMessage));
    }

    @Override
    public void onSuccess(MusicRoomAlbumTrackIds musicRoomAlbumTrackIds) {
        musicRoomAlbumTrackIds.getBgmTrackIdList().size();
        MusicroomEditSongFragment musicroomEditSongFragment = this.songEditFragment;
        // A count mismatch ends the check before any per-index comparison, so later index reads on
        // orderedBtIds stay within its size.
        if (musicroomEditSongFragment.orderedBtIds.size() != musicRoomAlbumTrackIds.getBgmTrackIdList().size()) {
            ToastUtils.showInBottom(musicroomEditSongFragment.getActivity(), "[debug] 순서변경 정합성 확인 : 리스트 갯수가 맞지않음 1");
            Logger2.e("!!!!!!! bgmTrackTotalList.size() : " + musicroomEditSongFragment.orderedBtIds.size());
            Logger2.e("!!!!!!! result.getBgmTrackIdList().size() : " + musicRoomAlbumTrackIds.getBgmTrackIdList().size());
            return;
        }
        // One index walks orderedBtIds and the adapter in step with the server list. It advances
        // only after an item passes both checks.
        int i = 0;
        for (Long btId : musicRoomAlbumTrackIds.getBgmTrackIdList()) {
            String btIdString = String.valueOf(btId);
            if (!((String) musicroomEditSongFragment.orderedBtIds.get(i)).equals(btIdString)) {
                ToastUtils.showInBottom(musicroomEditSongFragment.getActivity(), "[debug] 순서변경 정합성 확인 : 아이템 순서가 맞지않음 1");
                Logger2.e("!!!!!!! bgmTrackTotalList.get(" + i + ") : " + ((String) musicroomEditSongFragment.orderedBtIds.get(i)));
                Logger2.e("!!!!!!! btId : " + btId);
                return;
            } else if (musicroomEditSongFragment.trackAdapter.getCount() <= i || String.valueOf(musicroomEditSongFragment.trackAdapter.getItem(i).getBtId()).equals(btIdString)) {
                i++;
            } else {
                ToastUtils.showInBottom(musicroomEditSongFragment.getActivity(), "[debug] 순서변경 정합성 확인 : 아이템 순서가 맞지않음 2");
                Logger2.e("!!!!!!! ((BgmTrackDto)adapter.getItem(" + i + ")).getBtId() : " + musicroomEditSongFragment.trackAdapter.getItem(i).getBtId());
                Logger2.e("!!!!!!! btId : " + btId);
                return;
            }
        }
    }
}
