/*
 * Tracks whether the soft keyboard is probably open. On each global layout pass it compares the
 * root view's height with the height of the fragment's recycler container, and stores the result
 * in the fragment's keyboardVisible flag.
 */
package com.kakao.music;

import android.view.ViewTreeObserver;

import com.kakao.music.util.DensityUtils;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BaseRecyclerFragment fragment;

    public KeyboardVisibilityListener(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = fragment.recyclerContainer.getRootView().getHeight() - fragment.recyclerContainer.getHeight();
        int pixelHeightDiff = DensityUtils.dipToPixel(MusicApplication.getInstance().getApplicationContext(), 200);

        // The gap is compared with 200 dip as converted by DensityUtils.dipToPixel. Only a
        // strictly larger gap marks the keyboard visible; an equal or smaller gap clears the flag.
        if (heightDiff > pixelHeightDiff) {
            fragment.keyboardVisible = true;
        } else {
            fragment.keyboardVisible = false;
        }

    }
}
