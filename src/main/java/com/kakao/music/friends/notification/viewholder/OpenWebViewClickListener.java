/*
 * Click listener that opens the holder's notiDto extra info as a link in an in-app web view,
 * titled as rights-infringement report guidance, with the no-push flag passed as true.
 */
package com.kakao.music.friends.notification.viewholder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;

/**
 * 권리침해 신고 안내.
 *
 */
public final class OpenWebViewClickListener implements View.OnClickListener {
    public final ItemNotificationFriendViewHolder viewHolder;

    public OpenWebViewClickListener(ItemNotificationFriendViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.openWebViewFragment((FragmentActivity) viewHolder.getContext(), viewHolder.notiDto.getExtraInfo(), "권리침해신고안내", true);
    }
}
