package executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work from a background thread back to the main thread: the player's media metadata,
 * dialogs and screen changes after a background step. Tasks run one by one on the main looper,
 * in the order they were handed over, always after the caller returns.
 */
public final class MetadataExecutor {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MetadataExecutor() {
    }

    public static void execute(Runnable task) {
        mainHandler.post(task);
    }
}
