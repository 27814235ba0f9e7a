/*
 * Click listener that keeps the row's view holder and, on every click, passes that holder to the
 * static openByActivityType method.
 */
package com.kakao.music.friends.notification.viewholder;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {

    public final ItemNotificationFriendViewHolder viewHolder;

    public HolderClickListener(ItemNotificationFriendViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(final View view) {
        ItemNotificationFriendViewHolder.openByActivityType(viewHolder);
    }
}
