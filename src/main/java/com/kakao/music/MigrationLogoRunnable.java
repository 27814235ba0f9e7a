/*
 * Ends the migration loading state on the splash screen. It hides the progress bar and fades in
 * the migration layout.
 */
package com.kakao.music;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.kakao.music.util.ViewAnimationHelper;

public final class MigrationLogoRunnable implements Runnable {
    public final SplashActivity activity;

    public MigrationLogoRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressbar.setVisibility(View.GONE);
        Animation slideLogoUp = AnimationUtils.loadAnimation(activity, R.anim.slide_migration_logo);
        slideLogoUp.setFillAfter(true);
        // 800 is the fade duration in milliseconds passed to ViewAnimationHelper.
        ViewAnimationHelper.fadeInAnimation(activity.migrationLayout, 800);
    }
}
