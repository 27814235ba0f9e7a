/*
 * Marker type with no fields; only the class itself carries meaning.
 */
package app.event;

public class ProfileNameChangedEvent {
}
