/*
 * Wraps a single final int mode set at construction.
 */
package app.event;

public class ModeHolder {
    public final int mode;

    public ModeHolder(int mode) {
        this.mode = mode;
    }
}
