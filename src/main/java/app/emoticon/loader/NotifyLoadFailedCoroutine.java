/*
 * Tells a LoadListener that a download failed. create discards the ApiError it is given and builds
 * a fresh instance on the same listener, and invoke runs that instance immediately. invokeSuspend
 * calls onLoadFailed unless the listener is null, then returns Unit without suspending.
 */
package app.emoticon.loader;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.emoticon.net.ApiError;
import ui.emoticon.LoadListener;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.kakao.emoticon.controller.EmoticonResourceLoader$executeDownloadEmoticon$3", f = "EmoticonResourceLoader.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class NotifyLoadFailedCoroutine extends SuspendLambda implements Function2<ApiError, Continuation<? super Unit>, Object> {

    public final LoadListener listener;

    public NotifyLoadFailedCoroutine(LoadListener loadListener, Continuation continuation) {
        super(2, continuation);
        this.listener = loadListener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // The error is not kept, so the listener learns only that loading failed, not why.
        NotifyLoadFailedCoroutine notifyLoadFailedCoroutine = new NotifyLoadFailedCoroutine(listener, continuation);
        return (Continuation<Unit>) (Continuation) notifyLoadFailedCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(ApiError apiError, Continuation<? super Unit> continuation) {
        return ((NotifyLoadFailedCoroutine) (Object) create(apiError, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // With a null listener, the failure passes with no notification at all.
        LoadListener loadListener = listener;
        if (loadListener != null) {
            loadListener.onLoadFailed();
        }
        return Unit.INSTANCE;
    }
}
