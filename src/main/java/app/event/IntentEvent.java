/*
 * Immutable holder for one Android Intent reference, which may be null.
 */
package app.event;

import android.content.Intent;

public class IntentEvent {
    public final Intent intent;

    public IntentEvent(Intent intent) {
        this.intent = intent;
    }
}
