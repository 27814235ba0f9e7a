/*
 * Immutable holder for one int reason code, taken as given.
 */
package app.event;

public class StoppingEvent {
    public final int stoppingReason;

    public StoppingEvent(int stoppingReason) {
        this.stoppingReason = stoppingReason;
    }
}
