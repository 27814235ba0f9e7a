// Replacement API server: the first screenful of the main screen's four tabs (PICK, feed, my music
// room, store). Their own parts add the rest of each tab's calls.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * GET /v11/tabs/plaza (PICK), /v11/tabs/feeds (feed), /v11/musicRooms/{mrId} with its
 * nowPlayingCount, nowPlayings and bgmTracks (music room), /v11/tabs/store (store).
 */
final class TabRoutes implements Routes.RouteSet {
    static final int FEED_PAGE = 20;

    @Override
    public void register(Routes routes) {
        // PICK: the stories of BGM tracks, most liked first (FeaturedBgmTrack: title, bgmTrackList)
        routes.get("/v11/tabs/plaza", c -> {
            long viewer = Views.id(c.member(), "memberId");
            List<JsonObject> stories = c.store.filter("bgmTracks", bt -> StartRoutes.str(bt, "story") != null
                    && !StartRoutes.str(bt, "story").isEmpty());
            stories.sort(Comparator.comparingInt((JsonObject bt) -> -Views.likeCount(c.store, "bgmTrack", Views.id(bt, "btId")))
                    .thenComparing(bt -> -Views.id(bt, "btId")));
            JsonObject featured = new JsonObject();
            JsonElement title = c.store.value("featuredBgmTrackTitle");
            if (title != null) featured.add("title", title);
            featured.add("bgmTrackList", bgmTracks(c.store, stories.subList(0, Math.min(10, stories.size())), viewer));
            JsonObject o = new JsonObject();
            o.add("featuredBgmTrack", featured);
            o.add("recommend", StoreRoutes.recommend(c.store, viewer));
            return Reply.ok(o);
        });

        // feed: the BGM tracks that the member's followees added, newest first, paged by time
        routes.get("/v11/tabs/feeds", c -> {
            JsonObject me = c.member();
            long viewer = Views.id(me, "memberId");
            long before = c.queryLong("timestamp", Long.MAX_VALUE);
            List<Long> followees = c.store.where("follows", "memberId", viewer).stream()
                    .map(f -> Views.id(f, "followeeId")).collect(Collectors.toList());
            List<JsonObject> added = c.store.filter("bgmTracks", bt -> followees.contains(Views.id(bt, "memberId"))
                    && millis(bt) < before);
            added.sort(Comparator.comparingLong(bt -> -millis(bt)));
            JsonArray feed = new JsonArray();
            long last = 0;
            for (JsonObject bt : added.subList(0, Math.min(FEED_PAGE, added.size()))) {
                JsonObject owner = c.store.find("members", "memberId", Views.id(bt, "memberId"));
                JsonObject content = new JsonObject();
                Views.copy(owner, content, "nickName", "memberId");
                if (owner != null) content.add("profileImageUrl", owner.get("imageUrl"));
                Views.copy(bt, content, "mrId", "regAt");
                content.addProperty("bgmTrackCount", 1);
                content.addProperty("likeYn", Views.yn(Views.liked(c.store, viewer, "bgmTrack", Views.id(bt, "btId"))));
                JsonArray list = new JsonArray();
                list.add(Views.bgmTrack(c.store, bt, viewer));
                content.add("bgmTrackList", list);
                JsonObject item = new JsonObject();
                item.addProperty("type", "BGMTRACK_ADD");
                item.addProperty("content", content.toString());
                item.add("fromMemberList", new JsonArray());
                feed.add(item);
                last = millis(bt);
            }
            JsonObject o = new JsonObject();
            o.add("feedList", feed);
            o.addProperty("followeeCount", followees.size());
            o.addProperty("lastTimestamp", last);
            o.addProperty("hasMore", added.size() > FEED_PAGE);
            return Reply.ok(o);
        });

        // a music room: its head, albums and first BGM tracks; visitYn=Y counts a visit by another member
        routes.get("/v11/musicRooms/{mrId}", c -> {
            long viewer = c.memberIdOrZero();
            JsonObject room = room(c);
            Reply blocked = RoomRoutes.blockedBy(c.store, room, viewer);
            if (blocked != null) throw blocked;
            if ("Y".equals(c.query("visitYn")) && viewer != Views.id(room, "memberId")) {
                room.addProperty("totalVisit", Views.id(room, "totalVisit") + 1);
                room.addProperty("todayVisit", Views.id(room, "todayVisit") + 1);
            }
            long mrId = Views.id(room, "mrId");
            JsonObject o = new JsonObject();
            o.add("musicRoomProfile", Views.roomProfile(c.store, room, viewer));
            JsonArray albums = new JsonArray();
            for (JsonObject a : c.store.where("musicRoomAlbums", "mrId", mrId)) {
                JsonObject v = Views.roomAlbum(c.store, a, viewer);
                v.add("defaultMraId", room.get("defaultMraId"));
                v.addProperty("defaultMraYn", Views.yn(Views.id(a, "mraId") == Views.id(room, "defaultMraId")));
                albums.add(v);
            }
            o.add("musicRoomAlbumList", albums);
            o.add("bgmTrackList", bgmTracks(c.store, page(c.store, mrId, 0, 25), viewer));
            // the room's banner contents (table musicRoomAdContents: mracId, mrId, contentType, content)
            o.add("musicRoomAdContentList", Store.array(c.store.where("musicRoomAdContents", "mrId", mrId)));
            return Reply.ok(o);
        });

        // listeners of the room now: the seed's "nowPlayings" rows of the room
        routes.get("/v11/musicRooms/{mrId}/nowPlayingCount", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("nowPlayingCount", c.store.where("nowPlayings", "mrId", Views.id(room(c), "mrId")).size());
            return Reply.ok(o);
        });

        // the room's now-playing list (NowPlayingDto): one entry a BGM track its "nowPlayings" rows
        // listen to (row: mrId, btId, memberId of the listener), with the listeners in row order
        routes.get("/v11/musicRooms/{mrId}/nowPlayings", c -> {
            long viewer = c.memberIdOrZero();
            Map<Long, JsonArray> listeners = new LinkedHashMap<>();
            for (JsonObject np : c.store.where("nowPlayings", "mrId", Views.id(room(c), "mrId"))) {
                JsonObject member = c.store.find("members", "memberId", Views.id(np, "memberId"));
                listeners.computeIfAbsent(Views.id(np, "btId"), k -> new JsonArray()).add(Views.memberSimple(c.store, member, viewer));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, JsonArray> e : listeners.entrySet()) {
                JsonObject bt = c.store.find("bgmTracks", "btId", e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("btId", e.getKey());
                o.add("track", Views.track(c.store, c.store.find("tracks", "trackId", Views.id(bt, "trackId"))));
                o.add("memberList", e.getValue());
                list.add(o);
            }
            return Reply.ok(list);
        });

        // a room's BGM tracks, newest first, count after pivotId (the last btId already shown; 0 = from the top)
        routes.get("/v11/musicRooms/{mrId}/bgmTracks", c -> Reply.ok(bgmTracks(c.store,
                page(c.store, Views.id(room(c), "mrId"), c.queryLong("pivotId", 0), (int) c.queryLong("count", 25)),
                c.memberIdOrZero())));

        // store: the chart (tracks by listens) and the newest domestic / overseas albums
        routes.get("/v11/tabs/store", c -> {
            c.member();
            JsonObject o = new JsonObject();
            o.add("chart", chart(c.store));
            o.add("brandNewInternalAlbumList", newest(c.store, "internal"));
            o.add("brandNewOverseasAlbumList", newest(c.store, "overseas"));
            o.add("genreList", StoreRoutes.genres(c.store));
            o.add("oneBoonDataList", StoreRoutes.specials(c.store));
            o.add("recommendPlayList", StoreRoutes.recommendPlayLists(c.store));
            return Reply.ok(o);
        });
    }

    static JsonObject room(Call c) throws Reply {
        JsonObject room = c.store.find("musicRooms", "mrId", c.paramLong("mrId"));
        if (room == null) throw Reply.error(404, "no such music room");
        return room;
    }

    static List<JsonObject> page(Store s, long mrId, long pivotId, int count) {
        List<JsonObject> all = s.filter("bgmTracks", bt -> Views.id(bt, "mrId") == mrId
                && !"8".equals(StartRoutes.str(bt, "status")) && (pivotId == 0 || Views.id(bt, "btId") < pivotId));
        all.sort(Comparator.comparingLong(bt -> -Views.id(bt, "btId")));
        return all.subList(0, Math.min(count, all.size()));
    }

    static JsonArray bgmTracks(Store s, List<JsonObject> rows, long viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject bt : rows) out.add(Views.bgmTrack(s, bt, viewer));
        return out;
    }

    /** ChartDto: tracks ranked by their listens (the seed's listenCount plus the "trackListens" rows). */
    static JsonObject chart(Store s) {
        Map<Long, Long> listens = new HashMap<>();
        for (JsonObject t : s.table("tracks")) listens.put(Views.id(t, "trackId"), Views.id(t, "listenCount"));
        for (JsonObject l : s.table("trackListens")) listens.merge(Views.id(l, "trackId"), 1L, Long::sum);
        List<JsonObject> ranked = s.filter("tracks", t -> true);
        ranked.sort(Comparator.comparingLong(t -> -listens.get(Views.id(t, "trackId"))));
        JsonObject o = new JsonObject();
        JsonElement info = s.value("chart");
        if (info != null && info.isJsonObject()) {
            for (String k : info.getAsJsonObject().keySet()) o.add(k, info.getAsJsonObject().get(k));
        }
        JsonArray list = new JsonArray();
        int rank = 1;
        for (JsonObject t : ranked.subList(0, Math.min(100, ranked.size()))) {
            JsonObject e = new JsonObject();
            e.add("objectId", t.get("trackId"));
            e.addProperty("rank", rank++);
            e.add("track", Views.track(s, t));
            list.add(e);
        }
        o.add("chartObjectList", list);
        return o;
    }

    /** The newest albums of one region ("internal" / "overseas"), by releaseDate. */
    static JsonArray newest(Store s, String region) {
        List<JsonObject> albums = s.where("albums", "region", region);
        albums.sort(Comparator.comparing((JsonObject a) -> String.valueOf(StartRoutes.str(a, "releaseDate"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject a : albums.subList(0, Math.min(20, albums.size()))) out.add(Views.album(s, a));
        return out;
    }

    static long millis(JsonObject row) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(StartRoutes.str(row, "regAt")).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
