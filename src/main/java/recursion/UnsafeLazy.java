/*
 * A Lazy that runs its initializer on the first getValue and caches the result. It takes no lock
 * anywhere.
 */
package recursion;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class UnsafeLazy<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public Object value;

    public UnsafeLazy(Function0<? extends T> initializer) {
        super();
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        // UNINITIALIZED_VALUE is used as the empty marker, so a null result from the initializer
        // still counts as computed and is cached.
        this.value = UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        if(this.value == UNINITIALIZED_VALUE.INSTANCE) {
            Function0<? extends T> initializer = this.initializer;
            Intrinsics.checkNotNull(initializer);
            this.value = initializer.invoke();
            // The initializer is dropped once used. After that, the value field alone answers
            // getValue.
            this.initializer = null;
        }

        return (T) this.value;
    }

    @Override
    public boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        // It checks isInitialized first, so printing never triggers the computation.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
