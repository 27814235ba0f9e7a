/*
 * Starts a suspend lambda, or a continuation that already exists, through its context's
 * interceptor and resumes it with resumeCancellableWith, so the first step is subject to the job's
 * cancellation. runSafely wraps each start, so a failure to start reaches completion before it
 * propagates.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    runSafely(completion) {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }

public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    runSafely(completion) {
        createCoroutineUnintercepted(receiver, completion)
            .intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    }

/**
 * The continuation already exists here, so only interception and a resume with Unit are left.
 */
public fun Continuation<Unit>.startCoroutineCancellable(completion: Continuation<*>) =
    runSafely(completion) {
        intercepted().resumeCancellableWith(Result.success(Unit))
    }

// 启动失败时，先把异常交给 completion，再重新抛出
private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        throw e
    }
}
