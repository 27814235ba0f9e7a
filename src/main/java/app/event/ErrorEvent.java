/*
 * Immutable holder for one message string, which may be null.
 */
package app.event;

public class ErrorEvent {
    public final String causeMsg;

    public ErrorEvent(String causeMsg) {
        this.causeMsg = causeMsg;
    }
}
