/*
 * Immutable position and long id pair; the one-argument constructor marks the position as absent
 * with -1.
 */
package app.event;

public class PositionBtIdEvent {
    public final int position;
    public final long btId;

    public PositionBtIdEvent(long btId) {
        this.position = -1;
        this.btId = btId;
    }

    public PositionBtIdEvent(int position, long btId) {
        this.position = position;
        this.btId = btId;
    }
}
