package executor;

import java.util.concurrent.Executor;

import bolts.Task;

/**
 * Work that must stay off the main thread (disk, database, blocking network calls) goes to
 * execute(); uiThreadExecutor brings a Task's continuation back to the main thread.
 */
public final class BackgroundExecutor {

    public static final Executor uiThreadExecutor = Task.UI_THREAD_EXECUTOR;

    private BackgroundExecutor() {
    }

    /** Runs the task on a pooled background thread; tasks may run side by side. */
    public static void execute(Runnable task) {
        Task.BACKGROUND_EXECUTOR.execute(task);
    }
}
