/*
 * Shared callback, passed to the access token check that AppLifecycleObserver starts, that does
 * nothing with the outcome.
 */
package com.kakao.sdk.user;

import com.kakao.sdk.user.model.AccessTokenInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccessTokenCheckCallback extends Lambda implements Function2 {
    /**
     * An arity of 2 matches Function2: a token-info argument and an error argument.
     */
    public static final AccessTokenCheckCallback INSTANCE = new AccessTokenCheckCallback(2);

    public AccessTokenCheckCallback(int arity) {
        super(arity);
    }

    // The result of the check is not used.
    public final void invoke(AccessTokenInfo accessTokenInfo, Throwable error) {
    }

    @Override // Function2
    public Object invoke(Object accessTokenInfo, Object error) {
        invoke((AccessTokenInfo) accessTokenInfo, (Throwable) error);
        return Unit.INSTANCE;
    }
}
