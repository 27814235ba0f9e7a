/*
 * Initializer for AppLifecycleObserver's lazy singleton. Each invoke builds a new observer, so the
 * lazy holder alone keeps the instance single.
 */
package com.kakao.sdk.user;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppLifecycleObserverFactory extends Lambda<AppLifecycleObserver> implements Function0<AppLifecycleObserver> {
    public static final AppLifecycleObserverFactory INSTANCE = new AppLifecycleObserverFactory(0);

    public AppLifecycleObserverFactory(int arity) {
        super(arity);
    }

    @Override // Function0
    public final AppLifecycleObserver invoke() {
        return new AppLifecycleObserver();
    }
}
