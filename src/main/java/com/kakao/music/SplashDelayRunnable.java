/*
 * Opens the main screen from the splash activity and uses migrationStartTime to decide whether to
 * wait first.
 */
package com.kakao.music;

import android.os.Handler;

/**
 * 시작 시각부터 1000ms 가 지나지 않았으면 1000ms 뒤에, 아니면 바로 메인으로
 */
public final class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long migrationDuration = System.currentTimeMillis() - activity.migrationStartTime;
        // The wait is a fixed 1000 ms, not the remaining time; for example, if 400 ms have
        // elapsed, the main screen opens about 1400 ms after the start.
        if (migrationDuration <= 1000) {
            // new Handler() binds to the calling thread's Looper, so run must execute on a thread
            // that has one.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.launchMainScreen();
                }
            }, 1000);
        } else {
            activity.launchMainScreen();
        }
    }
}
