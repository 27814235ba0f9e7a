/*
 * Declares an empty class, so an instance carries nothing but its type.
 */
package app.event;

public class EmptyMarkerBetaTwo {
}
