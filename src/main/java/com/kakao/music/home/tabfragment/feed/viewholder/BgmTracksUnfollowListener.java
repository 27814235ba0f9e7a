/*
 * Offers a one-item menu for dropping a friend from a BGM tracks feed card. A click opens the
 * menu, and picking its only entry unfollows the member held in the holder's data. If the listener
 * was built with no track, it shows a toast at the bottom instead of the menu.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.R;
import com.kakao.music.dialog.SelectFeedDialogFragment;
import com.kakao.music.model.BgmTracksFeedAddItem;
import com.kakao.music.model.FeedActionItem;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.util.SocialActionUtils;
import com.kakao.music.util.ToastUtils;

public final class BgmTracksUnfollowListener implements View.OnClickListener {
    public final BgmTrackDto bgmTrack;
    public final BgmTracksFeedViewHolder holder;

    public BgmTracksUnfollowListener(BgmTracksFeedViewHolder holder, BgmTrackDto bgmTrack) {
        this.holder = holder;
        this.bgmTrack = bgmTrack;
    }

    @Override
    public void onClick(View v) {
        // The guard checks only the track passed in; the member id used later comes from the
        // holder's data, not from this track.
        if (bgmTrack == null) {
            ToastUtils.showInBottom(holder.getContext(), "트랙정보가 없습니다.");
            return;
        }

        // The menu array has a single entry, so index 0 in the callback below is that entry; the
        // -1 is passed through unchanged to the dialog.
        SelectFeedDialogFragment
            .showDialog((FragmentActivity) holder.getContext(), new FeedActionItem[]{new FeedActionItem("친구 해제하기", "피드에서 이 친구의 소식을 볼 수 없습니다.", R.drawable.pop_unfriend)}, -1)
            .addMenuClickCallback(new SelectFeedDialogFragment.OnMenuClickListener() {
                @Override
                public void onClick(int which) {
                    switch (which) {
                        case 0:
                            // Both the activity cast and the data cast assume the holder sits in a
                            // FragmentActivity and is bound to a BgmTracksFeedAddItem; any other
                            // type throws ClassCastException.
                            SocialActionUtils.unfollow((FragmentActivity) holder.getContext(), ((BgmTracksFeedAddItem) holder.getData()).getMemberId());
                            break;
                    }
                }
            });
    }
}
