/*
 * When invoked, this function reports a non-fatal BillingError to the crash reporter. The error's
 * message is the held event's cause message behind a fixed label, and the function returns null.
 */
package com.kakao.music;

import kotlin.jvm.functions.Function1;

import app.event.ErrorEvent;

import recursion.Unit;

import crash.CrashReporter;



public final class LogoutErrorHandler implements Function1<Throwable, Unit> {
    public final ErrorEvent errorEvent;

    public LogoutErrorHandler(ErrorEvent errorEvent) {
        this.errorEvent = errorEvent;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        CrashReporter.getInstance().recordException(new CrashReporter.BillingError("로그아웃 사유 : " + this.errorEvent.causeMsg));
        return null;
    }
}
