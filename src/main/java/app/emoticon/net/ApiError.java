/*
 * Immutable pair of a status code and a message, describing a failed API call. ErrorMapper builds
 * these from exceptions.
 */
package app.emoticon.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ApiError {
    /**
     * Used by ErrorMapper for any exception that is not an HTTP error, alongside an empty message.
     */
    public static final  int                NETWORK_ERROR = -600;
    public static final  Companion          Companion     = new Companion(null);
    /** 返回的状态码 */
    public final         int                code;
    /** 返回的消息信息 */
    public final         String             message;
    public ApiError(int code, String message) {
        // Rejects a null message, so getMessage never returns null.
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
    }
    public final int getCode() {
        return this.code;
    }
    public final String getMessage() {
        return this.message;
    }
    @Override
    public String toString() {
        // For code 404 and message "Not Found" this yields "status code 404 message Not Found".
        String formatted = String.format("status code %d message %s", Arrays.copyOf(new Object[]{this.code, this.message}, 2));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
        return formatted;
    }
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
