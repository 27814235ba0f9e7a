/*
 * Turns an exception from an API call into an ApiError. HTTP failures keep their status code and
 * message; anything else becomes a generic network error.
 */
package app.emoticon.net;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

public final class ErrorMapper {
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    public final ApiError createErrorFromException(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Uses the HTTP status of the failed response, for example 401, together with its
            // reason message.
            int code = httpException.code();
            String message = httpException.message();
            Intrinsics.checkNotNullExpressionValue(message, "e.message()");
            return new ApiError(code, message);
        } else {
            // The original exception's detail is not kept; callers see only code -600 and "".
            return new ApiError(ApiError.NETWORK_ERROR, "");
        }
    }

}
