/*
 * Drives the local ApiServer over real HttpURLConnection calls. Before each test the shared server
 * from LocalApi.start is reset, so store changes from earlier tests are gone. One test follows a
 * new account from token to sign-up to logout; the other counts visits to music room 11. Every
 * request goes through call, which sets the token header, sends an optional body and parses the
 * reply as JSON.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

/** The replacement server's effects, called as the app calls it: through the http proxy, by host name. */
public class ApiServerTest {
    private static final String API = "http://api.host.example";
    private ApiServer server;

    @Before
    public void setUp() throws IOException {
        server = LocalApi.start();
        server.reset();
    }

    @Test
    public void aLoginOfANewAccountSignsUpAndIsThenTheMember() throws IOException {
        // The store's deviceAccount is set to 5004 before the token request; the checks below
        // expect that token to have no member until sign-up.
        server.store.setValue("deviceAccount", new JsonPrimitive(5004));
        String token = call("POST", "http://auth.host.example/oauth/token", null, "grant_type=login").json
                .getAsJsonObject().get("access_token").getAsString();

        // An unknown token gets 401, while the issued token gets 404: known, but with no member
        // yet.
        assertEquals(401, call("GET", API + "/v11/members/me", "at-never-issued", null).status);
        assertEquals(404, call("GET", API + "/v11/members/me", token, null).status);

        // The marketing agreement is sent before the sign-up POST, and the later settings check
        // expects its Y back as eventNotiYn.
        assertEquals(200, call("GET", API + "/handleMarketingAgreement?agreement=Y", token, null).status);
        JsonObject signedUp = call("POST", API + "/v11/members/me", token, "{\"plusFriendAddYn\":\"N\"}").json.getAsJsonObject();

        JsonObject me = call("GET", API + "/v11/members/me", token, null).json.getAsJsonObject();
        assertEquals(signedUp.get("memberId"), me.get("memberId"));
        assertEquals("하늘", me.get("nickName").getAsString());
        JsonObject room = me.getAsJsonObject("musicRoom");
        // The room's default album id must equal the mraId of the first album in its list.
        assertEquals(room.get("defaultMraId"), room.getAsJsonArray("musicRoomAlbumList").get(0).getAsJsonObject().get("mraId"));
        assertEquals("Y", call("GET", API + "/v11/tabs/more/settings", token, null).json.getAsJsonObject().get("eventNotiYn").getAsString());

        // The empty body is sent as a form, since it does not start with a brace; after logout the
        // same token gets 401.
        call("POST", API + "/v1/user/logout", token, "");
        assertEquals(401, call("GET", API + "/v11/members/me", token, null).status);
    }

    @Test
    public void aVisitByAnotherMemberIsCountedAndTheOwnersOwnLoadIsNot() throws IOException {
        // Tokens are issued straight from the store for members 5001 and 5002, with no login call.
        String owner = server.store.issueToken(5001);
        String visitor = server.store.issueToken(5002);
        long before = visits(owner);

        // A visitor load and then an owner load: only the visitor's adds one to the count read
        // through the owner.
        call("GET", API + "/v11/musicRooms/11?visitYn=Y", visitor, null);
        call("GET", API + "/v11/musicRooms/11?visitYn=Y", owner, null);

        assertEquals(before + 1, visits(owner));
        assertNotEquals(0, before);
    }

    /**
     * Reads totalVisit with visitYn=N, so the read itself is not counted as a visit.
     */
    private long visits(String token) throws IOException {
        return call("GET", API + "/v11/musicRooms/11?visitYn=N", token, null).json.getAsJsonObject()
                .getAsJsonObject("musicRoomProfile").get("totalVisit").getAsLong();
    }

    private static final class Answer {
        int status;
        JsonElement json;
    }

    /**
     * The body's content type is picked by its first character: a leading brace means JSON,
     * anything else form encoding.
     */
    private static Answer call(String method, String url, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("accessToken", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        Answer a = new Answer();
        a.status = c.getResponseCode();
        // Status 400 and up is read from the error stream, because getInputStream throws for those
        // codes.
        try (InputStream in = a.status >= 400 ? c.getErrorStream() : c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The error stream can be null when the reply has no body; then an empty string is
            // parsed.
            if (in != null) in.transferTo(out);
            a.json = JsonParser.parseString(out.toString(StandardCharsets.UTF_8));
        }
        return a;
    }
}
