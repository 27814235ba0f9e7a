/*
 * Retry listener for a failed active-music load that reported a return code. It reloads the list
 * at the fragment's activePage with refresh set.
 */
package com.kakao.music.fragment;

import android.view.View;

class MusicRoomFragment$13$1 implements View.OnClickListener {
    final MusicRoomFragment$13 callback;

    MusicRoomFragment$13$1(final MusicRoomFragment$13 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final View view) {
        this.callback.fragment.loadActiveMusic(this.callback.fragment.activePage, true);
    }
}
