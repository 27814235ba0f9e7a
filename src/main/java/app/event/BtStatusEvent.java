/*
 * Mutable long id and status string; the no-argument constructor leaves them at 0 and "".
 */
package app.event;

public class BtStatusEvent {
    public long btId = 0;
    public String status = "";

    public BtStatusEvent() {
    }
    public BtStatusEvent(long btId, String status) {
        this.btId = btId;
        this.status = status;
    }
}
