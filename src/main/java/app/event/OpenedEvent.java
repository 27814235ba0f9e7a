/*
 * Holds one boolean in a public, non-final field that can change after construction.
 */
package app.event;

public class OpenedEvent {

    public boolean isOpened;

    public OpenedEvent(boolean isOpened) {
        this.isOpened = isOpened;
    }
}
