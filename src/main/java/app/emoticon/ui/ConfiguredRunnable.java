/*
 * Holds a task code and four untyped arguments, and `run` casts those arguments to whatever the
 * chosen task needs. Kind 0 is the delayed long click that EmoticonMovementMethod posts. Kinds 2–4
 * call into Sentry Android code. Any other value, not only 5, runs the final event-scheduling
 * branch. Callers must pass arguments whose runtime types match what their kind expects, or `run`
 * throws ClassCastException.
 */
package app.emoticon.ui;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kakao.emoticon.ui.widget.EmoticonSpan;

import h4.o_2;

import i9.m_2;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.android.core.EnvelopeFileObserverIntegration;
import io.sentry.android.core.y_2;
import io.sentry.e1_2;
import io.sentry.m5_2;
import io.sentry.z0_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

/**
 * Runs one of several deferred tasks, selected by {@code kind}, on the objects it was given.
 */
public final class ConfiguredRunnable implements Runnable {

    public final Object target;
    public final Object extra;
    public final Object secondary;
    public final Object tertiary;
    public final int kind;

    /**
     * The arguments arrive as target, secondary, tertiary, extra. This differs from the order the
     * fields are declared in, so match call sites by parameter position.
     */
    public ConfiguredRunnable(int kind, Object target, Object secondary,
                              Object tertiary, Object extra) {
        super();
        this.kind = kind;
        this.target = target;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Posted 500 ms after ACTION_DOWN on a span. Setting clickHandled tells the
                // following ACTION_UP to skip onClick, so one press never fires both a long click
                // and a click.
                EmoticonMovementMethod mgr = (EmoticonMovementMethod) this.target;
                EmoticonSpan[] spans = (EmoticonSpan[]) this.secondary;
                TextView target = (TextView) this.tertiary;
                MotionEvent event = (MotionEvent) this.extra;
                // Uses the X and Y saved with the DOWN event, truncated to int, with no padding or
                // scroll adjustment.
                spans[0].onLongClick(target, (int) event.getX(), (int) event.getY());
                mgr.clickHandled = true;
                return;
            }
            case 1: {
                m_2 m = (m_2) this.target;
                String uid = (String) this.secondary;
                Map data = (Map) this.tertiary;
                List rollouts = (List) this.extra;
                i9.g_2 remoteConfigFlushService = m.a;
                // Each write is skipped when there is nothing to send: a null user id, an empty
                // map or an empty list. A null map or list throws instead.
                if (m.getUserId() != null) {
                    remoteConfigFlushService.writeUserData(uid, m.getUserId());
                }
                if (!data.isEmpty()) {
                    remoteConfigFlushService.writeKeyData(uid, data);
                }
                if (!rollouts.isEmpty()) {
                    remoteConfigFlushService.writeRolloutState(uid, rollouts);
                }
                return;
            }
            case 2: {
                EnvelopeFileObserverIntegration integration = (EnvelopeFileObserverIntegration) this.target;
                z0_2 envelope = (z0_2) this.secondary;
                m5_2 hint = (m5_2) this.tertiary;
                String path = (String) this.extra;
                // Try-with-resources closes the acquired object when the block exits, including
                // when b throws. The c flag is read while that object is held.
                try (e1_2 ignored = integration.d.acquire()) {
                    if (!integration.c) {
                        integration.b(envelope, hint, path);
                    }
                }
                return;
            }
            case 3: {
                Window window = (Window) this.target;
                Window.Callback originalCallback = (Window.Callback) this.secondary;
                Runnable cleanup = (Runnable) this.tertiary;
                y_2 options = (y_2) this.extra;
                // peekDecorView returns null when no decor view exists yet. In that case the
                // original callback is not restored and cleanup is never registered.
                View decorView = window.peekDecorView();
                if (decorView != null) {
                    window.setCallback(originalCallback);
                    io.sentry.android.core.internal.util.i_2.registerForNextDraw(decorView, cleanup, options);
                }
                return;
            }
            case 4: {
                View decorView = (View) this.target;
                Canvas canvas = (Canvas) this.secondary;
                ILogger options = (ILogger) this.tertiary;
                CountDownLatch latch = (CountDownLatch) this.extra;
                try {
                    decorView.draw(canvas);
                } catch (Throwable render) {
                    options.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", render);
                } finally {
                    // Counting down in finally releases any thread waiting on the latch even when
                    // draw throws, so a failed screenshot cannot block the waiter.
                    latch.countDown();
                }
                return;
            }
            default: {
                o4.a_2 dispatcher = (o4.a_2) this.target;
                o_2 event = (o_2) this.secondary;
                e4.l_2 callback = (e4.l_2) this.tertiary;
                h4.i_2 payload = (h4.i_2) this.extra;
                Logger logger = o4.a_2.f;
                try {
                    // Transports are looked up by the event's backend name. An unknown name is
                    // reported to the callback as an IllegalArgumentException and nothing is
                    // scheduled.
                    i4.m_2 transport = dispatcher.c.get(event.getBackendName());
                    if (transport == null) {
                        String msg = "Transport backend '" + event.getBackendName() + "' is not registered";
                        logger.warning(msg);
                        callback.onSchedule(new IllegalArgumentException(msg));
                        return;
                    }
                    h4.i_2 toSend = transport.decorate(payload);
                    // The decorated payload, not the original one, is handed to the critical
                    // section. The callback then receives null to signal success.
                    dispatcher.e.runCriticalSection(new ga.k_2(dispatcher, event, toSend, 6));
                    callback.onSchedule(null);
                } catch (Exception ex) {
                    logger.warning("Error scheduling event " + ex.getMessage());
                    callback.onSchedule(ex);
                }
            }
        }
    }
}
