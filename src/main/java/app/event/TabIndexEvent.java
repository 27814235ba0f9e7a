/*
 * Immutable holder for one int tab index, with no bounds check.
 */
package app.event;

public class TabIndexEvent {

    public final int tabIndex;

    public TabIndexEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

}
