/*
 * A Continuation that stores a coroutine context and captures a runner, a block and a completion.
 * When resumed, it writes the block, the completion and the result into the runner's public fields
 * and runs nothing itself. The runner is then left to pick up those values.
 */
package recursion;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class ContinuationWrapper implements Continuation<Object> {
    public final CoroutineContext context;
    public final DeepRecursiveRunner runner;
    public final Function3 block;
    public final Continuation completion;

    public ContinuationWrapper(CoroutineContext context, DeepRecursiveRunner runner, Function3 block, Continuation completion) {
        super();
        this.context = context;
        this.runner = runner;
        this.block = block;
        this.completion = completion;
    }

    /**
     * Returns the context given at construction, unchanged.
     */
    @Override
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public void resumeWith(Object result) {
        // Hands the pending step and its result back to the runner's call loop
        this.runner.block = this.block;
        this.runner.completion = this.completion;
        this.runner.result = result;
    }
}
