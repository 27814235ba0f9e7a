/*
 * Runnable that calls the fragment's onBgmSearchStatsChangeRefresh with a new EmptyMarkerLambda
 * each time it runs, so the refresh can be scheduled.
 */
package com.kakao.music.home;

import app.event.EmptyMarkerLambda;

public final class MusicroomEditSongStatsRunnable implements Runnable {
    public final MusicroomEditSongFragment fragment;

    public MusicroomEditSongStatsRunnable(MusicroomEditSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onBgmSearchStatsChangeRefresh(new EmptyMarkerLambda());
    }
}
