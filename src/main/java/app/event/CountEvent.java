/*
 * Immutable holder for one int count, with no range check.
 */
package app.event;

public class CountEvent {
    public final int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
