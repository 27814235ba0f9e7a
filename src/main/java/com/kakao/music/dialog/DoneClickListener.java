/*
 * Sends taps on the done view to FirstBuyTrackDoneDialogFragment.onClickDone, while the
 * ButterKnife debouncing base class drops a second tap that arrives too quickly.
 */
package com.kakao.music.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DoneClickListener extends DebouncingOnClickListener {
    public final FirstBuyTrackDoneDialogFragment fragment;

    public DoneClickListener(FirstBuyTrackDoneDialogFragment firstBuyTrackDoneDialogFragment) {
        this.fragment = firstBuyTrackDoneDialogFragment;
    }

    @Override
    public void doClick(View p) {
        this.fragment.onClickDone();
    }
}
