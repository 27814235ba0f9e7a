package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@linkplain butterknife.internal.DebouncingOnClickListener debouncing on-click listener} for the
 * {@linkplain View.OnClickListener#onClick(View) single method} in {@link View.OnClickListener}.
 */
public final class ProfileCloseClickListener extends DebouncingOnClickListener {
    /**
     * Forwards the close button click to the fragment. The debouncing base drops repeated clicks
     * that arrive before it resets.
     */
    public final ImageViewDialogFragment target;

    public ProfileCloseClickListener(ImageViewDialogFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickProfileImageClose(view);
    }
}
