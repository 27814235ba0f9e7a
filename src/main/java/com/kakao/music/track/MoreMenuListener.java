/*
 * Opens the song dialog from the action bar's more button. If the fragment's track field already
 * holds a track, the dialog opens at once. Otherwise the track is requested by objectId, and
 * MoreMenuTrackCallback caches the result for later taps.
 */
package com.kakao.music.track;

import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.store.SongDialogFragment;

import app.dialog.ProgressDialogFragment;

/**
 * 더보기 메뉴 클릭 콜백
 */
public final class MoreMenuListener implements ActionBarCustomLayout.OnItemClickListener {
    public final TrackFragment fragment;

    public MoreMenuListener(TrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        if (fragment.track != null) {
            SongDialogFragment.showDialog(fragment.getFragmentManager(), fragment.track, SongDialogFragment.TrackType.TRACK_DETAIL);
            return;
        }
        ProgressDialogFragment.getInstance().show(fragment.getActivity());
        ApiClient.API().track(fragment.objectId).enqueue(new MoreMenuTrackCallback(this));
    }
}
