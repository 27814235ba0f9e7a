package com.kakao.music.nowplaying;

import android.os.Bundle;
import android.view.View;

import app.navigation.FragmentTarget;

/** A tap on listener index's picture opens that listener's music room and closes the dialog, as a row of the member list does. */
public final class MemberClickListener implements View.OnClickListener {
    public final NowPlayingFragment fragment;
    public final int index;

    public MemberClickListener(NowPlayingFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.mrId", fragment.nowPlaying.getMemberList().get(index).getMrId());
        fragment.onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_FRAGMENT, null, bundle);
        NowPlayingFragment.dismissParent(fragment);
    }
}
