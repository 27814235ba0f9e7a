/*
 * Holds the three-argument block (scope, value, continuation) that defines a deep-recursive
 * function. The block is null-checked on construction. The getter hands it to the runner that
 * DeepRecursiveKt.invoke builds.
 */
package recursion;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DeepRecursiveFunction<T, R> {
    public final Function3<DeepRecursiveScope<T, R>, T, Continuation<? super R>, Object> block;

    public DeepRecursiveFunction(Function3<? super DeepRecursiveScope<T, R>, ? super T, ? super Continuation<? super R>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // The cast through raw Function3 narrows the wildcard parameter to the exact types the
        // runner expects.
        this.block = (Function3<DeepRecursiveScope<T, R>, T, Continuation<? super R>, Object>) (Function3) block;
    }

    public final Function3<DeepRecursiveScope<T, R>, T, Continuation<? super R>, Object> getBlock$kotlin_stdlib() {
        return this.block;
    }
}
