/*
 * Opens the feed action dialog when the header's menu icon is tapped, listing the given items. It
 * registers a MenuSelectCallback that holds this instance, so the choice can be routed back
 * through menuListener and items.
 */
package com.kakao.music.common.feed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.dialog.SelectFeedDialogFragment;
import com.kakao.music.model.FeedActionItem;

public final class MenuClickListener implements View.OnClickListener {
    public MenuClickListener(FeedCardHeaderView headerview, FeedActionItem[] items, FeedCardHeaderView.OnMenuClickListener listener) {
        super();
        this.headerView = headerview;
        this.items = items;
        this.menuListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The header's context must be a FragmentActivity.
        SelectFeedDialogFragment.showDialog((FragmentActivity) headerView.getContext(), items, -1).addMenuClickCallback(
                new MenuSelectCallback(
                        this));

    }

    public final FeedCardHeaderView headerView;
    public final FeedCardHeaderView.OnMenuClickListener menuListener;
    public final FeedActionItem[] items;

}
