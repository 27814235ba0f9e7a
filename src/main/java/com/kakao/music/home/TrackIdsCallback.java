/*
 * Handles the full btId list fetched when a state change runs in select-all mode. Ids the user
 * unchecked are dropped, and the rest go to ApplyTrackChangesTask on BackgroundExecutor, which
 * sends the change and then finishes it on the list. The fragment and state are kept so those
 * later steps can reach them.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomAlbumTrackIds;

import java.util.ArrayList;

import app.navigation.Logger2;
import executor.BackgroundExecutor;
import text.StringFormatter;

public final class TrackIdsCallback extends ApiCallback<MusicRoomAlbumTrackIds> {
    public final MusicroomEditSongFragment fragment;

    public final String state;

    /**
     * fragment comes from src; dst is only handed to ApiCallback.
     */
    public TrackIdsCallback(final MusicroomEditSongFragment src, final MusicroomEditSongFragment dst, final String state) {
        super(dst);
        this.fragment = src;
        this.state = state;
    }

    @Override
    public void onError(final ErrorMessage errorMessage) {
        Logger2.e(StringFormatter.concatWithObject("loadMusicroomAlbumHeader error : ", errorMessage));
    }

    @Override
    public void onSuccess(final MusicRoomAlbumTrackIds musicRoomAlbumTrackIds) {
        final ArrayList<Long> trackIds = new ArrayList<>();

        // Ids missing from uncheckedBtIds stay, in the order the server returned them.
        for (final Long id : musicRoomAlbumTrackIds.getBgmTrackIdList()) {
            final boolean isUnchecked = fragment.uncheckedBtIds.contains(id);
            if (!isUnchecked) {
                trackIds.add(id);
            }
        }

        final ApplyTrackChangesTask task = new ApplyTrackChangesTask(this, trackIds);
        BackgroundExecutor.execute(task);
    }
}
