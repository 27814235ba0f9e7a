// Replacement API server (stand-in for the music API server that can't be had): one answer.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Status and JSON body of an answer. Thrown from a handler it ends the call at once (see
 * {@link #error}); error bodies have the app's ErrorMessage shape {"code":…, "message":…}.
 */
public final class Reply extends Exception {
    public final int status;
    public final JsonElement body;

    public Reply(int status, JsonElement body) {
        super(null, null, false, false);
        this.status = status;
        this.body = body;
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    /** An empty 204 answer. */
    public static Reply noContent() {
        return new Reply(204, null);
    }

    public static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("message", message);
        return new Reply(status, o);
    }

    @Override
    public String getMessage() {
        return status + " " + body;
    }
}
