// Replacement API server: the calls of the start chain (SplashActivity, AgreeActivity).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * members/me (read, sign up), the marketing agreement, settings, story profile, update info, the
 * old-library migration and the ad slots.
 */
final class StartRoutes implements Routes.RouteSet {

    @Override
    public void register(Routes routes) {
        // 401 for a token this server did not issue, 404 while the account has not signed up
        routes.get("/v11/members/me", c -> Reply.ok(Views.member(c.store, c.member())));

        // sign-up (AgreeActivity, RegisterDto {eventNotiYn, plusFriendAddYn}): the member, its
        // music room and the room's default album; signing up again answers the member as it is
        routes.post("/v11/members/me", c -> {
            long kakaoId = c.kakaoId();
            JsonObject member = c.store.memberOfAccount(kakaoId);
            if (member == null) {
                member = signUp(c.store, kakaoId, c.jsonObject());
            }
            return Reply.ok(Views.member(c.store, member));
        });

        // marketing consent, asked before sign-up: kept on the account and carried into the member
        routes.get("/handleMarketingAgreement", c -> {
            String yn = "Y".equals(c.query("agreement")) ? "Y" : "N";
            long kakaoId = c.kakaoId();
            JsonObject account = c.store.find("kakaoAccounts", "id", kakaoId);
            if (account != null) account.addProperty("eventNotiYn", yn);
            JsonObject member = c.store.memberOfAccount(kakaoId);
            if (member != null) ownSettings(member).addProperty("eventNotiYn", yn);
            JsonObject o = new JsonObject();
            o.addProperty("message", Store.now().substring(0, 10) + (yn.equals("Y")
                    ? " 광고 메시지 수신에 동의하셨습니다." : " 광고 메시지 수신을 거부하셨습니다."));
            return Reply.ok(o);
        });

        // the side menu's head: who is signed in (nickname, picture, account email), vouchers in use
        routes.get("/v11/tabs/more", c -> {
            JsonObject m = c.member();
            JsonObject o = new JsonObject();
            o.add("nickName", m.get("nickName"));
            if (m.has("imageUrl")) o.add("imageUrl", m.get("imageUrl"));
            JsonObject account = c.store.find("kakaoAccounts", "id", Views.id(m, "kakaoId"));
            if (account != null && account.has("email")) o.add("email", account.get("email"));
            AccountRoutes.inUse(c.store, Views.id(m, "memberId"), o);
            return Reply.ok(o);
        });

        routes.get("/v11/tabs/more/settings", c -> {
            JsonObject m = c.member();
            JsonObject o = Views.settings(c.store, m);
            o.add("memberId", m.get("memberId"));
            JsonObject account = c.store.find("kakaoAccounts", "id", Views.id(m, "kakaoId"));
            if (account != null && account.has("email")) o.add("email", account.get("email"));
            long memberId = Views.id(m, "memberId");
            o.addProperty("deletedTrackCount", c.store.filter("bgmTracks",
                    bt -> Views.id(bt, "memberId") == memberId && "8".equals(str(bt, "status"))).size());
            return Reply.ok(o);
        });

        // the account's story profile; 404 for an account without one
        routes.get("/v11/kakao/story/me", c -> {
            JsonObject account = c.store.find("kakaoAccounts", "id", c.kakaoId());
            if (account == null || !account.has("story")) throw Reply.error(404, "no story profile");
            return Reply.ok(account.get("story"));
        });

        // update info: the seed's "initialization" (InitializationDto)
        routes.get("/v11/initialization", c -> {
            JsonElement init = c.store.value("initialization");
            return Reply.ok(init == null ? new JsonObject() : init);
        });

        // old local library → current tracks, by their old ids (bugsTrackId)
        routes.post("/v11/tracks/getBugsMelonTrack", c -> {
            Set<Long> ids = new HashSet<>();
            JsonElement body = c.json();
            if (body.isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray()) ids.add(e.getAsLong());
            }
            JsonArray out = new JsonArray();
            for (JsonObject t : c.store.table("tracks")) {
                if (t.has("bugsTrackId") && ids.contains(t.get("bugsTrackId").getAsLong())) {
                    out.add(Views.track(c.store, t));
                }
            }
            return Reply.ok(out);
        });

        // an ad slot's content from the seed's "adContents" (rows with asId); 404 when none
        routes.get("/v11/adSlots/{asId}/impression", c -> {
            JsonObject ad = c.store.find("adContents", "asId", c.paramLong("asId"));
            if (ad == null) throw Reply.error(404, "no ad content");
            return Reply.ok(ad);
        });
    }

    static JsonObject signUp(Store s, long kakaoId, JsonObject register) {
        JsonObject account = s.find("kakaoAccounts", "id", kakaoId);
        JsonObject member = new JsonObject();
        member.addProperty("kakaoId", kakaoId);
        member.add("nickName", account == null ? JsonNull.INSTANCE : account.get("nickname"));
        member.add("imageUrl", account == null ? JsonNull.INSTANCE : account.get("profileImageUrl"));
        member.addProperty("status", "ACTIVE");
        member.addProperty("regAt", Store.now());
        s.insert("members", "memberId", member);
        member.addProperty("serviceUserId", String.valueOf(Views.id(member, "memberId")));
        JsonObject settings = ownSettings(member);
        String eventNotiYn = str(register, "eventNotiYn");
        if (eventNotiYn == null && account != null) eventNotiYn = str(account, "eventNotiYn");
        settings.addProperty("eventNotiYn", "Y".equals(eventNotiYn) ? "Y" : "N");
        settings.addProperty("plusFriendAddYn", "Y".equals(str(register, "plusFriendAddYn")) ? "Y" : "N");

        JsonObject room = new JsonObject();
        room.add("memberId", member.get("memberId"));
        room.addProperty("message", "");
        room.addProperty("totalVisit", 0);
        room.addProperty("todayVisit", 0);
        room.addProperty("regAt", Store.now());
        s.insert("musicRooms", "mrId", room);
        JsonObject album = new JsonObject();
        album.add("mrId", room.get("mrId"));
        JsonElement name = s.value("defaultAlbumName");
        album.add("mraName", name == null ? JsonNull.INSTANCE : name);
        album.addProperty("regAt", Store.now());
        s.insert("musicRoomAlbums", "mraId", album);
        room.add("defaultMraId", album.get("mraId"));
        return member;
    }

    static JsonObject ownSettings(JsonObject member) {
        if (!member.has("settings")) member.add("settings", new JsonObject());
        return member.getAsJsonObject("settings");
    }

    static String str(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? null : o.get(f).getAsString();
    }
}
