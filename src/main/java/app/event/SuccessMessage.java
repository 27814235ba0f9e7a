/*
 * Holds a final isSuccess flag together with an accompanying param string.
 */
package app.event;

public class SuccessMessage {
    public final boolean isSuccess;
    public final String param;

    public SuccessMessage(boolean isSuccess, String param) {
        this.isSuccess = isSuccess;
        this.param = param;
    }
}
