/*
 * Continuation that suspends and resumes EmoticonApiLauncher.onFailure. It keeps the failure
 * callback and the resume result between suspension points, and it re-enters onFailure when
 * resumed.
 */
package app.emoticon.net;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.kakao.emoticon.net.EmoticonApiLauncher",
        f = "EmoticonApiLauncher.kt",
        l = {49},
        i = {0, 0, 0, 0},
        s = {"L$0", "L$1", "L$2", "L$3"},
        n = {"this", "failBlock", "e", "apiError"},
        m = "onFailure"
)
public final class OnFailureContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Function2 failBlock;

    public final EmoticonApiLauncher launcher;

    public OnFailureContinuation(EmoticonApiLauncher launcher, ContinuationImpl completion) {
        super(completion);
        this.launcher = launcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before calling onFailure again.
        this.label |= Integer.MIN_VALUE;
        // Passes null for both arguments and this object as the continuation. On resume, any state
        // onFailure needs must come from fields saved here.
        return this.launcher.onFailure(null, null, this);
    }
}
