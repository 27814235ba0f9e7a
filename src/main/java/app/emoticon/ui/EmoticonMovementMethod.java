/*
 * Movement method for text that holds EmoticonSpans. Taps on a span trigger the span's click, and
 * presses held for 500 ms trigger its long click. Every other touch falls through to arrow-key
 * behaviour. ACTION_DOWN posts a ConfiguredRunnable of kind 0 on a shared Handler, and ACTION_UP
 * or ACTION_CANCEL removes it. The clickHandled flag, set by that runnable, stops the following up
 * event from also clicking.
 */
package app.emoticon.ui;

import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.kakao.emoticon.ui.widget.EmoticonSpan;

public final class EmoticonMovementMethod extends ArrowKeyMovementMethod {

    public static EmoticonMovementMethod instance;
    public boolean emoticonTouched;
    public boolean clickHandled = false;
    public Handler handler;

    /**
     * Lazy, unsynchronised singleton. `new Handler()` binds to the calling thread's Looper, so the
     * first call must come from a looper thread, normally the main thread.
     */
    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new EmoticonMovementMethod();
            instance.handler = new Handler();
        }

        return instance;
    }

    public boolean isEmoticonTouch() {
        return emoticonTouched;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_CANCEL) {
                if (handler != null) {
                    // Passing null removes every pending runnable and message on the shared
                    // handler, which clears any pending long click.
                    handler.removeCallbacksAndMessages(null);
                }
            }

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch from view coordinates to layout coordinates by removing
                // padding and adding scroll. Only then do the line and offset lookups match the
                // text.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                EmoticonSpan[] links = buffer.getSpans(off, off, EmoticonSpan.class);
                // Only the first span found at the offset is used, and only when its own contains
                // check accepts the point.
                if (links.length != 0 && links[0].contains(x, y)) {
                    emoticonTouched = true;

                    if (action == MotionEvent.ACTION_UP) {
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }

                        // A long click already handled this press
                        if (!clickHandled)
                            links[0].onClick(widget);

                        // Reset here, so the next press starts without a handled long click.
                        clickHandled = false;
                    } else {
                        if (action == MotionEvent.ACTION_DOWN) {
                            // Fires the long click if the press is still held after 500 ms
                            ConfiguredRunnable r = new ConfiguredRunnable(0, this, links, widget, event);
                            handler.postDelayed(r, 500);
                        }
                    }
                    // Consuming the event keeps the base class from also moving the cursor or
                    // selection.
                    return true;
                } else {
                    emoticonTouched = false;
                }
            }

            // Move events, and presses outside any span, go to the arrow-key behaviour.
            return super.onTouchEvent(widget, buffer, event);
        } catch (Exception ex) {
        }

        // Reached only when an exception was swallowed, for example when getLayout returns null.
        // The event is then reported as not handled.
        return false;
    }
}
