/*
 * Handles share-layout events for the player view. Hiding dismisses the layout and shows the
 * overlay again when a completion layout is on top. Action logs, web shares and Talk shares are
 * routed to the player view and its host listener.
 */
package com.kakao.tv.player.view;

import android.net.Uri;
import android.view.View;

import com.kakao.tv.player.widget.PlayerCompletionLayout;
import com.kakao.tv.player.widget.PlayerShareLayout;

class PlayerViewShareListener implements PlayerShareLayout.OnPlayerShareLayoutListener {
    public final KakaoTVPlayerView playerView;

    public PlayerViewShareListener(KakaoTVPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onHideShareLayout() {
        this.playerView.dismissShareLayout();
        // Takes the last, topmost child; with no children index 0 yields null from getChildAt and
        // the overlay stays as it is.
        View article = this.playerView.additionalContainer.getChildAt(this.playerView.additionalContainer.getChildCount() > 0 ? this.playerView.additionalContainer.getChildCount() - 1 : 0);
        if (article != null && (article instanceof PlayerCompletionLayout)) {
            this.playerView.overlayLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSharedActionLog(String actionId, String taxonomyPath) {
        this.playerView.sendLoggingAction2(actionId, taxonomyPath);
    }

    @Override
    public void onShareWithWeb(String url) {
        this.playerView.openLink(url);
    }

    @Override
    public boolean onShareToTalk(Uri contentUri) {
        // Without a host listener the Talk share is reported as not handled.
        return this.playerView.playerListener != null && this.playerView.playerListener.onShareToTalk(contentUri);
    }
}
