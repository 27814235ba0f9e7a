/*
 * Click listener that opens the music room of the member on the holder's notiDto. It passes that
 * member's id and 0 to the navigator, after casting the holder's context to FragmentActivity.
 */
package com.kakao.music.friends.notification.viewholder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;

/**
 * 소식 작성자의 뮤직룸으로 이동.
 *
 */
public final class OpenMusicRoomClickListener implements View.OnClickListener {
    public final ItemNotificationFriendViewHolder viewHolder;

    public OpenMusicRoomClickListener(ItemNotificationFriendViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.openMusicRoomFromMemberId((FragmentActivity) viewHolder.getContext(), viewHolder.notiDto.getMember().getMemberId(), 0);
    }
}
