/*
 * Immutable holder for one int count, stored without validation.
 */
package app.event;

public class ListCountEvent {
    public final int count;

    public ListCountEvent(int count) {
        this.count = count;
    }
}
