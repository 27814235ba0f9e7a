/*
 * An immutable pair of a failure category and the Throwable behind it, describing why an image
 * load failed.
 */
package app.imageloader2;

public class LoadFailure {

    public enum FailType {
        IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN
    }

    public final FailType type;
    public final Throwable cause;

    public LoadFailure(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }

    public FailType getType() {
        return type;
    }
}
