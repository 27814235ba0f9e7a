/*
 * Loads the full ordered list of a music room album's track ids into the edit-song fragment. The
 * number of ids becomes totalCount and the selection UI is refreshed. orderedBtIds is then rebuilt
 * as string ids in the server's order. Errors are only logged, so the previous count and ids stay
 * in place.
 */
package com.kakao.music.home;

import app.navigation.Logger2;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomAlbumTrackIds;
import text.StringFormatter;

public final class MusicroomAlbumTrackIdsCallback extends ApiCallback<MusicRoomAlbumTrackIds> {
    public final MusicroomEditSongFragment songEditFragment;

    public MusicroomAlbumTrackIdsCallback(MusicroomEditSongFragment musicroomEditSongFragment, MusicroomEditSongFragment ownerFragment) {
        super(ownerFragment);
        this.songEditFragment = musicroomEditSongFragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.e(StringFormatter.concat("loadMusicroomAlbumHeader error : ", errorMessage));
    }

    @Override
    public void onSuccess(MusicRoomAlbumTrackIds musicRoomAlbumTrackIds) {
        MusicroomEditSongFragment musicroomEditSongFragment = this.songEditFragment;
        musicroomEditSongFragment.totalCount = musicRoomAlbumTrackIds.getBgmTrackIdList().size();
        // Runs after totalCount is set, so the refreshed UI sees the new total.
        musicroomEditSongFragment.updateSelectionUi();
        // Cleared before refilling, so a repeated response replaces the ids instead of appending
        // to them. The ids are stored as strings because the order check compares them against
        // String.valueOf of each btId.
        musicroomEditSongFragment.orderedBtIds.clear();
        for (Long btId : musicRoomAlbumTrackIds.getBgmTrackIdList()) {
            musicroomEditSongFragment.orderedBtIds.add(String.valueOf(btId));
        }
    }
}
