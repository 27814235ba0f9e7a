/*
 * Shows debug toasts only outside the Real deploy phase, drops null or empty messages, and sends
 * display through KakaoTVToastUtils, which handles the thread switch.
 */
package com.kakao.tv.player.utils;

import android.content.Context;
import android.text.TextUtils;

import com.kakao.tv.player.DeployPhase;

public class KakaoTVDebugUtils {

    public static boolean isEnableDebugToast() {
        return !DeployPhase.current().equals(DeployPhase.Real);
    }

    public static void showDebugToast(Context context, String message) {

        if (!TextUtils.isEmpty(message)) {

            if (!DeployPhase.current().equals(DeployPhase.Real)) {
                KakaoTVToastUtils.show(context, message);
            }
        }

    }
}
