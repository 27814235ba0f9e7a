/*
 * Shows one member's wish-song list inside a detail screen. newInstance stores the member id in
 * the arguments, and onViewCreated reads it back. It picks a "mine" or "friend" header by
 * comparing that id with the signed-in account. It then builds a list fragment whose endpoint URL
 * includes the id and attaches it into the list container. Tapping the title posts a close-detail
 * event on the shared bus and then navigates back.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.R;
import app.event.EventBusHolder;
import com.kakao.music.bus.event.CloseDetailEvent;
import com.kakao.music.net.ApiUrls;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.model.dto.GiftWishTrackDto;
import com.kakao.music.setting.AccountSettings;
import com.kakao.music.store.SongListFragment;

public class MusicroomGiftWishSongFragment extends AbstractDetailFragment {
    public static final String TAG = "MusicroomGiftWishSongFragment";
    protected long memberId;
    protected SongListFragment songListFragment;
    public MusicroomGiftWishSongFragment() {
    }

    /**
     * Use this factory rather than the bare constructor, because onViewCreated reads the member id
     * only from the arguments Bundle.
     */
    public static MusicroomGiftWishSongFragment newInstance(long memberId) {
        MusicroomGiftWishSongFragment fragment = new MusicroomGiftWishSongFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key.memberId", memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_musicroom_gift_song_list;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected String getSubtitle() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, memberId keeps its default of 0, and that value is what gets compared
        // and formatted into the URL below.
        if (getArguments() != null) {
            memberId = getArguments().getLong("key.memberId");
        }
        if (AccountSettings.getInstance().getMemberId().equals(memberId)) {
            headerTitle.setText("내 뮤직룸 위시곡");
        } else {
            headerTitle.setText("친구 뮤직룸 위시곡");
        }
        // The id is formatted into the wish-list API pattern, so each member gets their own
        // endpoint. The child fragment replaces whatever is in R.id.list_layout under a fixed tag.
        songListFragment = WishSongListFragmentFactory.newInstance(String.format(ApiUrls.API_MUSIC_ROOM_WISH, memberId), GiftWishTrackDto.class, true);
        FragmentNavigator.attachFragment(getFragmentManager(), R.id.list_layout, songListFragment, "MusicroomGiftWishSonglistFragment", false, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters this fragment from the shared event bus when its view goes away, so a later
        // event does not reach a fragment that has no view.
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.txt_actionbar_title)
    public void onClickBackBtn() {
        // The close event is posted before navigating back, so subscribers hear about it while
        // this fragment is still attached.
        EventBusHolder.getInstance().post(new CloseDetailEvent());
        onBackPressed(false);
    }
}
