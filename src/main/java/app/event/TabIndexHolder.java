/*
 * Wraps a single final int tabIndex set at construction.
 */
package app.event;

public class TabIndexHolder {
    public final int tabIndex;

    public TabIndexHolder(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
