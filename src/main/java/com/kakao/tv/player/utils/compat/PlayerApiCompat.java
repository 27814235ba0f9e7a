/*
 * Hides Android API-level differences: screen state comes from PowerManager.isInteractive on
 * Lollipop and later and isScreenOn before that, and global-layout listeners are removed through
 * whichever method the running API level provides.
 */
package com.kakao.tv.player.utils.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.kakao.tv.player.utils.PlayerVersionUtils;

public class PlayerApiCompat {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (PlayerVersionUtils.hasLollipop()) {
            return powerManager.isInteractive();
        } else {
            return powerManager.isScreenOn();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener victim) {
        // removeOnGlobalLayoutListener exists from Jelly Bean on; earlier devices only have
        // removeGlobalOnLayoutListener.
        if (PlayerVersionUtils.hasJellyBean()) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(victim);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(victim);
        }
    }
}
