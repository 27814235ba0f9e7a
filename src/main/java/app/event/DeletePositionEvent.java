/*
 * Immutable holder for one int position, taken as given without bounds checking.
 */
package app.event;

public class DeletePositionEvent {
    public final int deletePosition;

    public DeletePositionEvent(int deletePosition) {
        this.deletePosition = deletePosition;
    }
}
