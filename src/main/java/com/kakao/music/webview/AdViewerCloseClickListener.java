package com.kakao.music.webview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@linkplain DebouncingOnClickListener debouncing onClick listener} for the {@code R.id.close} view.
 */
public final class AdViewerCloseClickListener extends DebouncingOnClickListener {

    public final AdViewerFragment fragment;

    public AdViewerCloseClickListener(AdViewerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Repeated taps are dropped by the base class, so one press pops the back stack once.
     */
    @Override
    public void doClick(View view) {
        fragment.onClickClose(view);
    }
}
