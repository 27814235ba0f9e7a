package executor;

import android.os.Looper;
import android.os.MessageQueue;

/**
 * Defers set-up work that a screen doesn't need for its first frame (pagers, the player
 * fragment …) until the main thread has nothing else to do: the task runs once, after every
 * message already queued on the main looper.
 */
public final class IdleDispatcher {

    public void postIdle(final Runnable task) {
        Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                task.run();
                // Run once, then drop the handler.
                return false;
            }
        });
    }
}
