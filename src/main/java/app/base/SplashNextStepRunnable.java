/*
 * Runnable that calls launchMainScreen on the held splash activity when it runs, so that step can
 * be scheduled as a task.
 */
package app.base;

import com.kakao.music.SplashActivity;

public final class SplashNextStepRunnable implements Runnable {
    public final SplashActivity activity;
    public SplashNextStepRunnable(SplashActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.launchMainScreen();
    }
}
