/*
 * Sends clicks on the edit action view to the fragment's onClickAllCheck, and the debouncing base
 * class drops rapid repeat clicks.
 */
package com.kakao.music.myalbum;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EditClickListener extends DebouncingOnClickListener {
    public final  MyAlbumListEditFragment fragment;

    public EditClickListener(MyAlbumListEditFragment target) {
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickAllCheck();
    }
}
