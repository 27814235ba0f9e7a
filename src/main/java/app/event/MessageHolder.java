/*
 * Wraps a message string in a field that stays writable after construction.
 */
package app.event;

public class MessageHolder {
    public String message;

    public MessageHolder(String message) {
        this.message = message;
    }
}
