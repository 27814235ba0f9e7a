/*
 * Wraps a single int count in a final field.
 */
package app.event;

public class CountHolder {
    public final int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
