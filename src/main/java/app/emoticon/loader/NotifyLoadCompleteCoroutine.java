/*
 * Tells a LoadListener that a download finished. create ignores the Boolean it is given and builds
 * a fresh instance around the same listener, and invoke runs it at once. invokeSuspend calls
 * onLoadComplete unless the listener is null, then returns Unit without suspending.
 */
package app.emoticon.loader;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import ui.emoticon.LoadListener;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.kakao.emoticon.controller.EmoticonResourceLoader$executeDownloadEmoticon$2", f = "EmoticonResourceLoader.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class NotifyLoadCompleteCoroutine extends SuspendLambda implements Function2<Boolean, Continuation<? super Unit>, Object> {

    public final LoadListener listener;

    public NotifyLoadCompleteCoroutine(LoadListener loadListener, Continuation continuation) {
        super(2, continuation);
        this.listener = loadListener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // The Boolean value is dropped, so onLoadComplete fires for true and false alike.
        NotifyLoadCompleteCoroutine notifyLoadCompleteCoroutine = new NotifyLoadCompleteCoroutine(listener, continuation);
        return (Continuation<Unit>) (Continuation) notifyLoadCompleteCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Boolean bool, Continuation<? super Unit> continuation) {
        return ((NotifyLoadCompleteCoroutine) (Object) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Throws only if the result carries a failure; invoke passes Unit, so the listener call is
        // always reached.
        ResultKt.throwOnFailure(result);
        LoadListener loadListener = listener;
        if (loadListener != null) {
            loadListener.onLoadComplete();
        }
        return Unit.INSTANCE;
    }
}
