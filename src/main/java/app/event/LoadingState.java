/*
 * Wraps the single final boolean isLoading set at construction.
 */
package app.event;

public class LoadingState {
    public final boolean isLoading;

    public LoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }
}
