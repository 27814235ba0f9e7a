/*
 * Sends clicks on the bound action-bar title view to the fragment's onClickTxtActionbarTitle,
 * after the debouncing base class lets the click through.
 */
package com.kakao.music.image;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ActionbarTitleClickListener extends DebouncingOnClickListener {
    public final ImagePickerFragment fragment;

    public ActionbarTitleClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.onClickTxtActionbarTitle();
    }
}
