/*
 * Starts a deep-recursive computation. Each invoke builds a new runner from the function's block
 * and the start value, then returns what runCallLoop yields.
 */
package recursion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DeepRecursiveKt {
    public static final Object suspendedResult;

    static {
        // The coroutine-suspended marker is wrapped once, when the class loads.
        suspendedResult = Result.constructor_impl(IntrinsicsKt.getCOROUTINE_SUSPENDED());
    }

    public static final <T, R> R invoke(DeepRecursiveFunction<T, R> $this$invoke, T value) {
        Intrinsics.checkNotNullParameter($this$invoke, "<this>");
        return new DeepRecursiveRunner<>($this$invoke.getBlock$kotlin_stdlib(), value).runCallLoop();
    }
}
