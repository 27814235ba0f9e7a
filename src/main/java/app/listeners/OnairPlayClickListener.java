/*
 * Play button for an on-air track. If the item was marked restricted when the listener was built,
 * a click only shows a bottom toast that the song is not served at the rights holder's request.
 * Otherwise the broadcast track is inserted into the streaming list and played through
 * TrackListManager.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.OnairItemViewHolder;
import com.kakao.music.model.dto.BroadcastTrackDetail;
import com.kakao.music.util.ToastUtils;

import app.playlist.TrackListManager;

public final class OnairPlayClickListener implements View.OnClickListener {
    private final OnairItemViewHolder holder;
    private final BroadcastTrackDetail broadcastTrack;
    /**
     * Fixed at construction, so a change in restriction after binding takes effect only through a
     * new listener.
     */
    private final boolean isRestricted;

    public OnairPlayClickListener(OnairItemViewHolder holder, boolean isRestricted, BroadcastTrackDetail broadcastTrack) {
        this.holder = holder;
        this.isRestricted = isRestricted;
        this.broadcastTrack = broadcastTrack;
    }

    @Override
    public void onClick(View v) {
        if(this.isRestricted) {
            ToastUtils.showInBottom(this.holder.getContext(), "권리사의 요청으로 서비스되지 않는 곡입니다.");
        } else {
            TrackListManager.insertTrackStreamingBulkWithPlay(this.holder.getParentFragment(), this.broadcastTrack.getTrack());
        }
    }
}
