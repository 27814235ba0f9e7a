package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The base class drops clicks that arrive too soon after another, so doClick runs only for
 * accepted taps.
 */
public final class AllCheckClickListener extends DebouncingOnClickListener {
    public final MusicroomEditSongFragment fragment;

    public AllCheckClickListener(MusicroomEditSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickAllCheck();
    }
}
