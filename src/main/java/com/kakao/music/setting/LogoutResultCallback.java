/*
 * Runs when the SDK logout call completes. It records a breadcrumb, deletes cached streaming
 * tracks and updates the emoticon session, then closes the settings activity with result 100 and
 * starts the splash screen. The same steps run whatever throwable is passed.
 */
package com.kakao.music.setting;

import crash.CrashReporter;

import com.kakao.emoticon.KakaoEmoticon;
import com.kakao.music.util.ActivityLauncher;

import app.playlist.TrackListManager;

import kotlin.jvm.functions.Function1;

import recursion.Unit;

public final class LogoutResultCallback implements Function1<Throwable, Unit> {
    private final LogoutConfirmListener confirmListener;

    public LogoutResultCallback(LogoutConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override public Unit invoke(Throwable throwable) {
        CrashReporter.getInstance().log("SettingSubAccountFragment::onItemClick()::ACCOUNT_LOGOUT");

        // 캐시 삭제
        TrackListManager.deleteAllStreamingTrack();
        KakaoEmoticon.updateSessionState();

        // The result is set before finish so that it is delivered to the caller when the activity
        // closes.
        confirmListener.handler.fragment.getActivity().setResult(100);
        confirmListener.handler.fragment.getActivity().finish();
        ActivityLauncher.launchSplashActivity(confirmListener.handler.fragment.getActivity());
        return null;
    }
}
