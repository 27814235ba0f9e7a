/*
 * Lazily creates one process-wide MainThreadBus that wraps a fresh Otto Bus and hands it out.
 */
package app.event;

import com.squareup.otto.Bus;

public final class EventBusHolder {

    public static volatile MainThreadBus instance;

    public static MainThreadBus getInstance() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check stops two racing threads from each building a bus.
        if (instance == null) {
            synchronized (EventBusHolder.class) {
                if (instance == null) {
                    instance = new MainThreadBus(new Bus());
                }
            }
        }
        return instance;
    }
}
