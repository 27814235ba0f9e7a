/*
 * Sends each debounced tap on the dialog's root view on to the fragment given at construction.
 */
package com.kakao.music.nowplaying;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Debounced tap on the dialog's backdrop, forwarded to NowPlayingDialogFragment.onClickRootView. */
public final class RootViewClickListener extends DebouncingOnClickListener {

    public final NowPlayingDialogFragment fragment;

    public RootViewClickListener(NowPlayingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Runs for each click that the debouncing superclass lets through.
        this.fragment.onClickRootView();
    }
}
