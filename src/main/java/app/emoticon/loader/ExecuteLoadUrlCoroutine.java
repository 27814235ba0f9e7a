/*
 * Delivers a bitmap fetched for a URL to an ImageView. invoke hands the bitmap to create, which
 * copies the view, URL and listener into a new instance. invokeSuspend sets the bitmap only while
 * EmoticonResourceLoader.isSameKeySet says the view is still keyed to that URL, then notifies the
 * listener either way, without suspending.
 */
package app.emoticon.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import ui.emoticon.LoadListener;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.kakao.emoticon.controller.EmoticonResourceLoader$executeLoadUrl$2", f = "EmoticonResourceLoader.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class ExecuteLoadUrlCoroutine extends SuspendLambda implements Function2<Bitmap, Continuation<? super Unit>, Object> {

    // Bound by create from invoke's argument; if the caller passes null, setImageBitmap receives
    // null and the view's image is cleared.
    public Bitmap bitmap;
    public final ImageView view;
    public final String url;
    public final LoadListener listener;

    public ExecuteLoadUrlCoroutine(ImageView imageView, String str, LoadListener loadListener, Continuation continuation) {
        super(2, continuation);
        this.view = imageView;
        this.url = str;
        this.listener = loadListener;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        ExecuteLoadUrlCoroutine executeLoadUrlCoroutine = new ExecuteLoadUrlCoroutine(view, url, listener, continuation);
        executeLoadUrlCoroutine.bitmap = (Bitmap) obj;
        return (Continuation<Unit>) (Continuation) executeLoadUrlCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Bitmap bitmap, Continuation<? super Unit> continuation) {
        return ((ExecuteLoadUrlCoroutine) (Object) create(bitmap, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = this.bitmap;
        EmoticonResourceLoader emoticonResourceLoader = EmoticonResourceLoader.INSTANCE;
        String str = url;
        ImageView imageView = view;
        // The URL serves as the view's key here, so a view recycled for a different URL keeps its
        // current image.
        if (emoticonResourceLoader.isSameKeySet(imageView, str)) {
            imageView.setImageBitmap(bitmap);
        }
        // Called even when the key check failed, so a listener cannot use it to tell whether the
        // bitmap was actually shown.
        LoadListener loadListener = listener;
        if (loadListener != null) {
            loadListener.onLoadComplete();
        }
        return Unit.INSTANCE;
    }
}
