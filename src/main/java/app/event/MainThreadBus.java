/*
 * Adapts Otto's Bus so that a post from any thread reaches subscribers on the Android main thread.
 * Every call is forwarded to the wrapped bus rather than to the superclass, so all subscribers and
 * events live on that inner instance. A post from a background thread is queued on a main-looper
 * Handler and delivered later, not inline.
 */
package app.event;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import app.navigation.BuildFlags;
import app.navigation.Logger2;

public class MainThreadBus extends Bus {
    public final Bus bus;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadBus(final Bus bus) {
        // Rejects null up front, because every later call dereferences the wrapped bus.
        if (bus == null) {
            throw new NullPointerException("bus must not be null");
        }
        this.bus = bus;
    }

    @Override
    public void post(final Object event) {
        if (BuildFlags.isDebug) Logger2.v("MainThreadBus post : " + event.getClass());
        try {
            // On the main thread the event is delivered synchronously; from any other thread the
            // post is deferred, so the caller returns before subscribers run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                bus.post(event);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bus.post(event);
                    }
                });
            }
        } catch (RuntimeException e) {
            Logger2.e(e);
        }
    }

    /**
     * Registration goes to the inner bus, the same bus that post delivers through.
     */
    @Override
    public void register(Object object) {
        bus.register(object);
    }

    @Override
    public void unregister(Object object) {
        bus.unregister(object);
    }
}
