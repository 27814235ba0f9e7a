/*
 * Wraps the single final boolean isSuccess set at construction.
 */
package app.event;

public class SuccessResult {
    public final boolean isSuccess;

    public SuccessResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
