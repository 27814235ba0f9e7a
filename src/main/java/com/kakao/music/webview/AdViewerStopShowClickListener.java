package com.kakao.music.webview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@linkplain DebouncingOnClickListener debouncing onClick listener} for the {@code R.id.stop_show} view.
 */
public final class AdViewerStopShowClickListener extends DebouncingOnClickListener {

    public final AdViewerFragment fragment;

    public AdViewerStopShowClickListener(AdViewerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Taps the base class drops as repeats never reach onClickStopShow, so one burst saves the
     * history once.
     */
    @Override
    public void doClick(View view) {
        fragment.onClickStopShow(view);
    }
}
