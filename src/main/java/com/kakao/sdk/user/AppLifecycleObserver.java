/*
 * Watches an Android lifecycle and, on start events, asks TokenManager to check the access token,
 * rate-limited by the time of the last check held in prevTimeMillis. One observer is created
 * lazily through AppLifecycleObserverFactory and is exposed by both the companion and the static
 * getInstance.
 */
package com.kakao.sdk.user;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppLifecycleObserver implements LifecycleEventObserver {
    public static final Companion Companion = new Companion(null);
    /**
     * lazy without a mode argument synchronizes its first initialization, so all callers share one
     * observer.
     */
    private static final Lazy<AppLifecycleObserver> instanceLazy = LazyKt.lazy(AppLifecycleObserverFactory.INSTANCE);
    /**
     * Starts at 0, which makes the first start event trigger a check.
     */
    private long prevTimeMillis;
    private static final int INTERVAL_HOUR = 6;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public static void getInstance$annotations() {
        }

        public final AppLifecycleObserver getInstance() {
            return (AppLifecycleObserver) AppLifecycleObserver.instanceLazy.getValue();
        }
    }

    public static final AppLifecycleObserver getInstance() {
        return Companion.getInstance();
    }

    @Override // LifecycleEventObserver
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        // On start, check the access token at most once every six hours.
        if (event == Lifecycle.Event.ON_START) {
            long currentTimeMillis = System.currentTimeMillis();
            // toHours truncates. With a check at 10:00, a start at 15:59 gives 5 and is skipped,
            // while a start at 16:00 gives 6, runs the check and moves the timestamp.
            if (TimeUnit.MILLISECONDS.toHours(currentTimeMillis - this.prevTimeMillis) >= 6) {
                this.prevTimeMillis = currentTimeMillis;
                TokenManager.Companion.getInstance().checkAccessToken$user_release(AccessTokenCheckCallback.INSTANCE);
            }
        }
    }
}
