/*
 * Forwards a debounced tap on the play button to TrackFragment.onClickPlay, so rapid repeat taps
 * are filtered before a track request starts.
 */
package com.kakao.music.track;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 재생 버튼 클릭 콜백
 */
public final class PlayClickListener extends DebouncingOnClickListener {
    public final TrackFragment fragment;

    public PlayClickListener(TrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClickPlay();
    }
}
