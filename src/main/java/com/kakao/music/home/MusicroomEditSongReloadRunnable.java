/*
 * Runnable whose run passes its fragment to MusicroomEditSongFragment.updateLastBtId, the same
 * call the load runnable makes.
 */
package com.kakao.music.home;

public final class MusicroomEditSongReloadRunnable implements Runnable {

    public final MusicroomEditSongFragment fragment;

    public MusicroomEditSongReloadRunnable(MusicroomEditSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MusicroomEditSongFragment.updateLastBtId(fragment);
    }
}
