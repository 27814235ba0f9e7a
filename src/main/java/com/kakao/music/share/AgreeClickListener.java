/*
 * Forwards clicks on the done button to BgmTrackListFragment.onClickButtonAgree through the
 * library's debouncing base class, which drops rapid repeat clicks.
 */
package com.kakao.music.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AgreeClickListener extends DebouncingOnClickListener {
    public final BgmTrackListFragment fragment;

    public AgreeClickListener(BgmTrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickButtonAgree(view);
    }
}
