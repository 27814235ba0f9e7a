/*
 * Click handler that requests detail for the holder's current bgmTrack and routes the response to
 * BgmTrackMoreCallback. It follows the same steps as the more button in
 * FriendFolloweeTrackActionListener, but reads the track from the holder at click time rather than
 * capturing it.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.BgmTrackMoreCallback;
import com.kakao.music.home.viewholder.FriendFolloweeTrackViewHolder;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.util.ToastUtils;

import app.dialog.ProgressDialogFragment;

public final class FriendFolloweeTrackClickListener implements View.OnClickListener {
    public final FriendFolloweeTrackViewHolder viewHolder;

    public FriendFolloweeTrackClickListener(FriendFolloweeTrackViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        final BgmTrackDto bgmTrackDto = viewHolder.bgmTrack;
        // A holder with no bgmTrack gets a bottom toast, and no progress dialog or request
        // follows.
        if (bgmTrackDto == null) {
            ToastUtils.showInBottom(viewHolder.getContext(), "트랙정보가 없습니다.");
            return;
        }
        long btId = bgmTrackDto.getBtId();
        ProgressDialogFragment.getInstance().show(viewHolder.getParentFragment().getFragmentManager());
        ApiClient.API().getBgmDetail(btId, "N").enqueue(new BgmTrackMoreCallback(viewHolder));
    }
}
