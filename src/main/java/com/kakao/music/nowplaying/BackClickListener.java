/*
 * Forwards a click on the bound view to NowPlayingFragment.onClickBack; the
 * DebouncingOnClickListener base filters rapid repeat clicks before doClick runs.
 */
package com.kakao.music.nowplaying;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {

    public final NowPlayingFragment fragment;

    public BackClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickBack();
    }
}
