/*
 * Forwards clicks on a BgmTrackFeedViewHolder's blind link to its onClickBlindLink, using
 * Butterknife's debouncing listener so rapid repeat clicks are dropped.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BlindLinkClickListener extends DebouncingOnClickListener {
    public final BgmTrackFeedViewHolder holder;

    public BlindLinkClickListener(final BgmTrackFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void doClick(final View view) {
        this.holder.onClickBlindLink(view);
    }
}
