// Sign-in stand-in (partner SDK, can't be had): the receiver that a sign-in page flow answers to.
// The flow hands back the page's return address (a Uri under KEY_URL) with RESULT_OK, or
// RESULT_CANCELED when the user left it; the caller's two functions tell an error address from a
// good one and make the error.
package com.kakao.sdk.auth;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnitResultReceiver extends ResultReceiver {
    public static final String KEY_URL = "key.url";

    private final Function1<? super Throwable, Unit> callback;
    private final String name;
    private final Function1<? super Uri, ? extends Throwable> errorOf;
    private final Function1<? super Uri, Boolean> isError;

    private UnitResultReceiver(Function1<? super Throwable, Unit> callback, String name,
                               Function1<? super Uri, ? extends Throwable> errorOf, Function1<? super Uri, Boolean> isError) {
        super(new Handler(Looper.getMainLooper()));
        this.callback = callback;
        this.name = name;
        this.errorOf = errorOf;
        this.isError = isError;
    }

    public static UnitResultReceiver create(Function1<? super Throwable, Unit> callback, String name,
                                            Function1<? super Uri, ? extends Throwable> errorOf,
                                            Function1<? super Uri, Boolean> isError) {
        return new UnitResultReceiver(callback, name, errorOf, isError);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Uri uri = resultData == null ? null : resultData.getParcelable(KEY_URL);
        if (resultCode != Activity.RESULT_OK || uri == null) {
            callback.invoke(new ClientError(ClientErrorCause.Cancelled, name + " flow was left"));
        } else if (isError.invoke(uri)) {
            callback.invoke(errorOf.invoke(uri));
        } else {
            callback.invoke(null);
        }
    }
}
