/*
 * Forwards a click on a story item to the container's item listener, using the clicked view's
 * Integer tag as the position; nothing happens when no listener is set.
 */
package com.kakao.music.common;

import android.view.View;

public final class StoryItemClickListener implements View.OnClickListener {

    public final PickStoryItemViewContainer container;

    public StoryItemClickListener(final PickStoryItemViewContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        if (container.itemClickListener != null) {
            int position = (int) v.getTag();
            container.itemClickListener.onClickItem(position);
        }
    }
}
