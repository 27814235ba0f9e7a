/*
 * Immutable holder for one long id, fixed at construction and never changed.
 */
package app.event;

public class BtIdEvent {
    public final long btId;

    public BtIdEvent(long btId) {
        this.btId = btId;
    }
}
