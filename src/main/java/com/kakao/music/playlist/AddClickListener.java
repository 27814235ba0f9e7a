/*
 * Forwards a debounced click on the playlist add button to
 * BasePlayListFragment.onClickPlaylistAdd. DebouncingOnClickListener calls doClick only for clicks
 * it does not drop as repeats.
 */
package com.kakao.music.playlist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddClickListener extends DebouncingOnClickListener {
    private final BasePlayListFragment fragment;

    public AddClickListener(BasePlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickPlaylistAdd();
    }
}
