/*
 * Holds the suspended state of EmoticonResourceLoader.getBitmapFromExternalUrl between its
 * suspension points. Three fields keep a loader, a string and a reference cell, label records the
 * step, and result carries the value it resumed with.
 */
package app.emoticon.loader;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Ref;

@DebugMetadata(c = "com.kakao.emoticon.controller.EmoticonResourceLoader", f = "EmoticonResourceLoader.kt", i = {0, 0, 0, 1, 1, 1}, l = {150, 154}, m = "getBitmapFromExternalUrl", n = {"this", "url", "signature", "this", "url", "signature"}, s = {"L$0", "L$1", "L$2", "L$0", "L$1", "L$2"})
public final class GetBitmapFromExternalUrlContinuation extends ContinuationImpl {
    public EmoticonResourceLoader L$0;
    public String L$1;
    public Ref.ObjectRef L$2;
    public int label;
    public Object result;
    public final EmoticonResourceLoader this$0;

    public GetBitmapFromExternalUrlContinuation(EmoticonResourceLoader emoticonResourceLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = emoticonResourceLoader;
    }

    // Saves the resumed value and sets label's top bit, leaving the step number in its low bits
    // intact. It then re-enters getBitmapFromExternalUrl with this continuation, passing null as
    // the first argument.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getBitmapFromExternalUrl(null, this);
    }
}
