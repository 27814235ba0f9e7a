/*
 * Immutable boolean flag; the no-argument constructor sets it false, and the other stores any
 * value.
 */
package app.event;

public class DismissDialogEvent {
    public final boolean dismissDialog;

    public DismissDialogEvent() {
        this.dismissDialog = false;
    }

    public DismissDialogEvent(boolean dismissDialog) {
        this.dismissDialog = dismissDialog;
    }
}
