/*
 * Performs the same reload as MusicRoomFragment$13$1, reading activePage at click time, for the
 * retry shown when the task's return code was zero.
 */
package com.kakao.music.fragment;

import android.view.View;

class MusicRoomFragment$13$2 implements View.OnClickListener {
    final MusicRoomFragment$13 callback;

    MusicRoomFragment$13$2(final MusicRoomFragment$13 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final View view) {
        this.callback.fragment.loadActiveMusic(this.callback.fragment.activePage, true);
    }
}
