/*
 * Handles the three actions of a followee's single-track view: the more button fetches track
 * detail and hands the response to BgmTrackMoreCallback, play starts the track inside the album's
 * music room, and a tap on the view opens track detail.
 */
package app.listeners;

import app.navigation.Logger2;

import com.kakao.music.common.bgm.SingleTrackView;
import com.kakao.music.home.viewholder.BgmTrackMoreCallback;
import com.kakao.music.home.viewholder.FriendFolloweeTrackViewHolder;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.util.ToastUtils;

import app.dialog.ProgressDialogFragment;

public final class FriendFolloweeTrackActionListener implements SingleTrackView.TrackActionListener {
    public final FriendFolloweeTrackViewHolder viewHolder;
    public final BgmTrackDto track;

    public FriendFolloweeTrackActionListener(FriendFolloweeTrackViewHolder viewHolder, BgmTrackDto track) {
        this.viewHolder = viewHolder;
        this.track = track;
    }

    @Override
    public void onClickMoreBtn() {
        // Without nested track data no request is made, and only a bottom toast is shown.
        if (track.getTrack() == null) {
            ToastUtils.showInBottom(viewHolder.getContext(), "트랙정보가 없습니다.");
            return;
        }

        long btId = track.getBtId();
        // The progress dialog is shown before the asynchronous request is enqueued, so it is
        // already visible while the response is pending.
        ProgressDialogFragment.getInstance().show(viewHolder.getParentFragment().getFragmentManager());
        ApiClient.API().getBgmDetail(btId, "N").enqueue(new BgmTrackMoreCallback(viewHolder));
    }

    @Override
    public void onClickPlayBtn() {
        // Playback needs the room id; when it is null an error is logged and nothing plays.
        if (viewHolder.albumDto.getMrId() != null) {
            viewHolder.playTrack(viewHolder.albumDto.getMrId(), track.getBtId());
        } else {
            Logger2.e("mrId 가 null 입니다.");
        }
    }

    @Override
    public void onClickView() {
        viewHolder.openTrackDetail(false, false);
    }
}
