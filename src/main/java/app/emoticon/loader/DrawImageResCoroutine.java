/*
 * Shows a drawable resource in an ImageView as a one-step coroutine body. create copies the view
 * and resource id into a fresh instance bound to the given scope, invoke runs that instance's
 * invokeSuspend at once, and invokeSuspend clears the view's background before setting the image,
 * without ever suspending.
 */
package app.emoticon.loader;

import android.widget.ImageView;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.kakao.emoticon.controller.EmoticonResourceLoader$drawImageRes$2", f = "EmoticonResourceLoader.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class DrawImageResCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public CoroutineScope scope;
    public final ImageView view;
    public final int resId;

    // Arity 2 matches Function2, and the continuation receives the result when the body finishes.
    public DrawImageResCoroutine(ImageView imageView, int i, Continuation continuation) {
        super(2, continuation);
        this.view = imageView;
        this.resId = i;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        DrawImageResCoroutine drawImageResCoroutine = new DrawImageResCoroutine(view, resId, continuation);
        // The scope is kept on the new instance, but invokeSuspend never reads it.
        drawImageResCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) drawImageResCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DrawImageResCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows only if the incoming result carries a failure; invoke always passes Unit, so
        // the body goes on.
        ResultKt.throwOnFailure(result);
        // Resource 0 removes the background, so only the image resource set next stays visible.
        view.setBackgroundResource(0);
        view.setImageResource(resId);
        return Unit.INSTANCE;
    }
}
