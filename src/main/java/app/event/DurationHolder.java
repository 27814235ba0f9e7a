/*
 * Holds one mutable long duration that starts at zero, since no constructor sets it.
 */
package app.event;

public class DurationHolder {
    public long duration;
}
