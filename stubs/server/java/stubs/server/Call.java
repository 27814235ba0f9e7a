// Replacement API server (stand-in for the music API server that can't be had): one incoming call.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** What a handler reads: path placeholders, query, headers, body, the caller's sign-in and member. */
public final class Call {
    public final String method;
    public final String path;
    public final Store store;
    private final Map<String, String> params;
    private final Map<String, String> query;
    private final Headers headers;
    private final byte[] body;

    Call(String method, String path, String rawQuery, Map<String, String> params, Headers headers, byte[] body, Store store) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.query = parseForm(rawQuery);
        this.headers = headers;
        this.body = body;
        this.store = store;
    }

    /** A {name} placeholder of the route's pattern. */
    public String param(String name) {
        return params.get(name);
    }

    public long paramLong(String name) throws Reply {
        return toLong(param(name), name);
    }

    public String query(String name) {
        return query.get(name);
    }

    public long queryLong(String name, long def) throws Reply {
        String v = query(name);
        return v == null || v.isEmpty() ? def : toLong(v, name);
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The body's bytes (a multipart upload). */
    public byte[] body() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON (JsonNull when empty). */
    public JsonElement json() throws Reply {
        try {
            JsonElement e = JsonParser.parseString(bodyText());
            return e;
        } catch (RuntimeException e) {
            throw Reply.error(400, "bad JSON body");
        }
    }

    public JsonObject jsonObject() throws Reply {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Fields of a form-encoded body. */
    public Map<String, String> form() {
        return parseForm(bodyText());
    }

    /**
     * The caller's access token: the music API sends it in the "accessToken" header, the sign-in
     * calls as "Authorization: Bearer …".
     */
    public String accessToken() {
        String t = header("accessToken");
        if (t == null || t.isEmpty()) {
            String auth = header("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) t = auth.substring(7);
        }
        return t;
    }

    /** The sign-in account behind the token; 401 when the token is not one this server issued. */
    public long kakaoId() throws Reply {
        JsonObject t = store.token(accessToken());
        if (t == null) throw Reply.error(401, "invalid access token");
        return t.get("kakaoId").getAsLong();
    }

    /** The calling member; 401 for an unknown token, 404 when the account has not signed up. */
    public JsonObject member() throws Reply {
        JsonObject m = store.memberOfAccount(kakaoId());
        if (m == null) throw Reply.error(404, "not a member");
        return m;
    }

    /** The calling member's id, or 0 when the caller is not a signed-up member. */
    public long memberIdOrZero() {
        JsonObject t = store.token(accessToken());
        JsonObject m = t == null ? null : store.memberOfAccount(t.get("kakaoId").getAsLong());
        return m == null ? 0 : m.get("memberId").getAsLong();
    }

    private static long toLong(String v, String name) throws Reply {
        try {
            return Long.parseLong(v);
        } catch (RuntimeException e) {
            throw Reply.error(400, "bad number: " + name);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }
}
