/*
 * Hosts one member's gift wish song list. The member id travels in the arguments under
 * "key.memberId". Once the view exists, the title depends on whether that id equals the signed-in
 * member's id. A GiftWishSongListFragment loading the wish URL formatted with the id is then
 * attached into list_layout. The fragment unregisters from the event bus when its view is
 * destroyed.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import app.account.PreferenceStore;
import app.event.EventBusHolder;
import app.image.ApiUrls;
import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.R;
import com.kakao.music.model.dto.GiftWishTrackDto;
import com.kakao.music.util.FragmentNavigator;

public class GiftWishSongFragment extends AbstractDetailFragment {

    public static final String TAG = "MusicroomGiftWishSongFragment";

    public long memberId;
    public GiftWishSongListFragment songListFragment;

    public static GiftWishSongFragment newInstance(long memberId) {
        GiftWishSongFragment fragment = new GiftWishSongFragment();
        Bundle args = new Bundle();
        args.putLong("key.memberId", memberId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override public final int getLayoutResId() {
        return R.layout.fragment_musicroom_gift_song_list;
    }

    @Override public final String getPageTitle2() {
        return "";
    }

    @Override public final String getScreenName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            memberId = getArguments().getLong("key.memberId");
        }

        // The comparison boxes memberId, and any mismatch shows the friend's-room title; without
        // arguments a fresh instance compares with 0.
        if (PreferenceStore.getInstance().getMemberId().equals(memberId)) {
            titleView.setText("내 뮤직룸 위시곡");
        } else {
            titleView.setText("친구 뮤직룸 위시곡");
        }

        // Created anew each time the view is built, replacing any earlier songListFragment
        // reference.
        songListFragment = GiftWishSongListFragment
                .newInstance(String.format(ApiUrls.API_MUSIC_ROOM_WISH, memberId), GiftWishTrackDto.class, true);

        FragmentNavigator.attachFragment(getFragmentManager(), R.id.list_layout, songListFragment,
                GiftWishSongListFragment.TAG, false, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBusHolder.getInstance().unregister(this);
    }
}
