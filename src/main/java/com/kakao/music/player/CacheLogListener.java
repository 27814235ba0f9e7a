/*
 * Receives log callbacks from the stream cache library once PlayerService.initEmbedServer
 * registers it. Cache hits are only logged. Cache errors are logged and also recorded with the
 * crash reporter as a non-fatal exception.
 */
package com.kakao.music.player;

import com.iloen.melon.mcache.error.MCacheError;
import com.iloen.melon.mcache.util.MCacheLogListener;

import crash.CrashReporter.BillingError;
import app.navigation.Logger2;

import crash.CrashReporter;

public final class CacheLogListener implements MCacheLogListener {
    @Override
    public void onCacheHitLog(String s, long l) {
        Logger2.w("#### onCacheHitLog s : " + s + " / l : " + l);
    }

    @Override
    public void onErrorLog(String s, String s1, MCacheError mCacheError) {
        Logger2.e("#### onErrorLog s : " + s + " / s1 : " + s1 + " / mCacheError : " + mCacheError);
        CrashReporter.getInstance().recordException(new BillingError("PlayerService::initEmbedServer() onErrorLog s : " + s + " / s1 : " + s1 + " / mCacheError : " + mCacheError));
    }
}
