// Replacement API server (stand-in for the music API server that can't be had): its data, in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The server's state: named tables of JSON rows, loaded from the seed file (every top-level array
 * of the seed is a table, every other top-level entry a value) and changed by the calls. Handlers
 * run one at a time (the server locks the store around each call).
 */
public final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, JsonElement> values = new LinkedHashMap<>();
    private long nextId = 1_000_000L;

    public static Store load(Path seed) throws IOException {
        Store s = new Store();
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = s.table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            } else {
                s.values.put(e.getKey(), e.getValue());
            }
        }
        return s;
    }

    /** Takes over another store's data (a fresh load of the seed). */
    void replaceFrom(Store other) {
        tables.clear();
        tables.putAll(other.tables);
        values.clear();
        values.putAll(other.values);
        nextId = other.nextId;
    }

    /** The rows of a table; an unknown table is created empty. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A top-level value of the seed (or one set later), null when absent. */
    public JsonElement value(String name) {
        return values.get(name);
    }

    public void setValue(String name, JsonElement value) {
        values.put(name, value);
    }

    /** The first row whose field equals value (numbers compare by value), or null. */
    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<JsonObject> where(String table, String field, Object value) {
        JsonPrimitive want = primitive(value);
        return filter(table, r -> r.has(field) && want.equals(r.get(field)));
    }

    public List<JsonObject> filter(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) {
            if (p.test(r)) out.add(r);
        }
        return out;
    }

    /** Adds a row; gives it a new id under idField when it has none. */
    public JsonObject insert(String table, String idField, JsonObject row) {
        if (idField != null && !row.has(idField)) {
            row.addProperty(idField, newId());
        }
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, Predicate<JsonObject> p) {
        return table(table).removeIf(p);
    }

    public synchronized long newId() {
        return nextId++;
    }

    /** Current time in the app's date format (yyyy-MM-dd HH:mm:ss). */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- sign-in: tokens handed out to the sign-in stand-in, and the phone's account ----

    /** Hands out a new access token for a sign-in account and keeps it. */
    public String issueToken(long kakaoId) {
        JsonObject t = new JsonObject();
        t.addProperty("accessToken", "at-" + UUID.randomUUID());
        t.addProperty("refreshToken", "rt-" + UUID.randomUUID());
        t.addProperty("kakaoId", kakaoId);
        table("tokens").add(t);
        return t.get("accessToken").getAsString();
    }

    /** The token row for an access token this server issued, or null. */
    public JsonObject token(String accessToken) {
        return accessToken == null || accessToken.isEmpty() ? null : find("tokens", "accessToken", accessToken);
    }

    /**
     * The sign-in account of this phone (seed value "deviceAccount"): the one a login hands a
     * token for. Without it, a login makes a new account.
     */
    public long deviceAccount() {
        JsonElement id = value("deviceAccount");
        if (id != null && !id.isJsonNull() && find("kakaoAccounts", "id", id.getAsLong()) != null) {
            return id.getAsLong();
        }
        JsonObject account = new JsonObject();
        account.addProperty("nickname", "User");
        insert("kakaoAccounts", "id", account);
        setValue("deviceAccount", account.get("id"));
        return account.get("id").getAsLong();
    }

    /** The member signed up with a sign-in account, or null. */
    public JsonObject memberOfAccount(long kakaoId) {
        return find("members", "kakaoId", kakaoId);
    }

    static JsonPrimitive primitive(Object v) {
        if (v instanceof JsonPrimitive) return (JsonPrimitive) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
