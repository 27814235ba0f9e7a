/*
 * Empty class with no fields, so only its class carries meaning.
 */
package app.event;

public class FinishEvent {
}
