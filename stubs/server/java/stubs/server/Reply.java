// Replacement API server (stand-in for the music API server that can't be had): one answer.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Status and JSON body of an answer. Thrown from a handler it ends the call at once (see
 * {@link #error}); error bodies have the app's ErrorMessage shape {"code":…, "message":…}.
 */
public final class Reply extends Exception {
    public final int status;
    public final JsonElement body;
    /** A file's bytes instead of JSON (audio, lyrics files), with their type. */
    public byte[] bytes;
    public String contentType;
    /** Extra response headers (ETag, hanoverDate …). */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, JsonElement body) {
        super(null, null, false, false);
        this.status = status;
        this.body = body;
    }

    /** A 200 answer carrying a file. */
    public static Reply file(String contentType, byte[] bytes) {
        Reply r = new Reply(200, null);
        r.contentType = contentType;
        r.bytes = bytes;
        return r;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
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
