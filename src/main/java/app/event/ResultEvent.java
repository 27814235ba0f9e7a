/*
 * Immutable holder for one int result code, stored without validation.
 */
package app.event;

public class ResultEvent {
    public final int result;

    public ResultEvent(int result) {
        this.result = result;
    }
}
