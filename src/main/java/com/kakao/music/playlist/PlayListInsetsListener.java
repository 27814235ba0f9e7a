/*
 * Keeps play list dialog content clear of the system bars: the drag view gets a top margin equal
 * to the top system bar inset, and the alert stub gets a bottom margin equal to the bottom inset.
 * Each call sets all four margins of both views, so their other sides become 0 whatever the layout
 * declared. The insets are returned unchanged, so child views still receive them. Example: insets
 * top 63 and bottom 42 give margins (0, 63, 0, 0) and (0, 0, 0, 42).
 */
package com.kakao.music.playlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PlayListInsetsListener implements OnApplyWindowInsetsListener {
    public final PlayListDialogFragment fragment;

    public PlayListInsetsListener(PlayListDialogFragment playListDialogFragment) {
        this.fragment = playListDialogFragment;
    }

    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets systemBarInsets  = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        PlayListDialogFragment playListDialogFragment = this.fragment;
        View slidingDragView = playListDialogFragment.slidingDragView;
        int realSlidingDragViewTopMargin = systemBarInsets .top;
        ViewGroup.MarginLayoutParams slidingDragViewParmas = (ViewGroup.MarginLayoutParams) slidingDragView.getLayoutParams();
        slidingDragViewParmas.setMargins(0, realSlidingDragViewTopMargin, 0, 0);
        slidingDragView.setLayoutParams(slidingDragViewParmas);

        View stubAlert = playListDialogFragment.stubAlert;
        int realStubAlertBottomMargin = systemBarInsets.bottom;
        ViewGroup.MarginLayoutParams stubAlertParmas = (ViewGroup.MarginLayoutParams) stubAlert.getLayoutParams();
        stubAlertParmas.setMargins(0, 0, 0, realStubAlertBottomMargin);
        stubAlert.setLayoutParams(stubAlertParmas);

        return windowInsetsCompat;
    }
}
