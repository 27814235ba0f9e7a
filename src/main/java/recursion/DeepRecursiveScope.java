/*
 * The scope a deep-recursive block runs in. It offers two callRecursive forms, one for the same
 * function and one for another function. invoke is blocked, so a DeepRecursiveFunction cannot be
 * called directly inside a scope.
 */
package recursion;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DeepRecursiveScope<T, R> {
    /**
     * The marker argument is ignored. This constructor only delegates to the no-argument one.
     */
    public DeepRecursiveScope(DefaultConstructorMarker marker) {
        this();
    }

    public DeepRecursiveScope() {
    }

    public abstract Object callRecursive(T value, Continuation<? super R> continuation);

    public abstract <U, S> Object callRecursive(DeepRecursiveFunction<U, S> function, U value, Continuation<? super S> continuation);

    /**
     * After the null check, it always throws UnsupportedOperationException.
     */
    public final Void invoke(DeepRecursiveFunction<?, ?> $this$invoke, Object value) {
        Intrinsics.checkNotNullParameter($this$invoke, "<this>");
        throw new UnsupportedOperationException("Should not be called from DeepRecursiveScope");
    }
}
