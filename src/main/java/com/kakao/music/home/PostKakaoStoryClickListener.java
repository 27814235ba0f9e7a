/*
 * Forwards clicks on the story checkbox to the fragment's onClickPostKakaoStoryCheckbox, passing
 * the clicked view so it can flip its selected state, with debounced repeat taps.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PostKakaoStoryClickListener extends DebouncingOnClickListener {
    public final MusicroomAlbumEditFragment fragment;

    public PostKakaoStoryClickListener(MusicroomAlbumEditFragment objectFragment) {
        this.fragment = objectFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickPostKakaoStoryCheckbox(view);
    }
}
