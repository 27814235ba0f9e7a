/*
 * Plays a feed track when it is tapped. It shows a progress dialog, fetches the track by id and
 * hides the dialog on either outcome. On success it toasts instead of playing if the track is
 * marked to be blocked. Otherwise it records the page name for one-time use and hands the track to
 * TrackListManager to insert and play.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ToastUtils;

import app.dialog.ProgressDialogFragment;
import app.image.ErrorToaster;
import app.navigation.SessionState;
import app.playlist.TrackListManager;

public final class TrackPlayClickListener implements View.OnClickListener {

    public final StoreTrackFeedViewHolder holder;

    public TrackPlayClickListener(final StoreTrackFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        ProgressDialogFragment.getInstance().show(holder.getParentFragment().getActivity().getSupportFragmentManager());
        ApiClient.API().track(holder.getData().getTrack().getTrackId()).enqueue(new ApiCallback<TrackDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                ProgressDialogFragment.getInstance().hide();
                // The error goes to ErrorToaster; its boolean result is not used here.
                ErrorToaster.isAccessBlocked(errorMessage);
            }

            @Override
            public void onSuccess(TrackDto track) {
                ProgressDialogFragment.getInstance().hide();
                // Only a non-null track flagged by isNeedToBlock stops here, with a bottom toast
                // replacing playback.
                if(track != null && track.isNeedToBlock()) {
                    ToastUtils.showInBottom(holder.getContext(), "권리사의 요청으로 서비스되지 않는 곡입니다.");
                    return;
                }
                // The page name is stored just before playback is requested, so it applies to this
                // play.
                SessionState.getInstance().setLastEventPageOneTimeUse(holder.getPageName());
                TrackListManager.insertTrackStreamingBulkWithPlay(holder.getParentFragment(), track);
            }
        });
    }
}
