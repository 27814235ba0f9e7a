/*
 * Forwards a debounced click on the playlist delete button to
 * BasePlayListFragment.onClickPlaylistDelete. DebouncingOnClickListener calls doClick only for
 * clicks it does not drop as repeats.
 */
package com.kakao.music.playlist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteClickListener extends DebouncingOnClickListener {
    private final BasePlayListFragment fragment;

    public DeleteClickListener(BasePlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickPlaylistDelete();
    }
}
