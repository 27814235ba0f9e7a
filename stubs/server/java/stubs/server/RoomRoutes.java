// Replacement API server (stand-in for the music API server that can't be had): the music room
// calls of the "rooms" part.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A BGM track's detail (a visit by another member is kept in "bgmVisits"), the comments of a BGM
 * track, a room (guestbook) and a room album ("comments": targetType bgmTrack / musicRoom /
 * musicRoomAlbum), room albums (create, edit, songs, order, detail, search), a BGM's story and
 * tags, the wish list ("wishes"), the visitors and likers of a BGM, the member's own comments and
 * statistics, nickname and room message, and the view of a room that blocks the caller
 * (the social part's "unfriends" rows: memberId blocked unfriendId).
 */
final class RoomRoutes implements Routes.RouteSet {
    /** BGM status the app sends for "deleted from the room". */
    static final String DELETED = "8";

    @Override
    public void register(Routes routes) {
        routes.get("/v11/bgmTracks/{btId}", c -> {
            JsonObject bt = bgm(c, c.paramLong("btId"));
            long viewer = c.memberIdOrZero();
            if ("Y".equals(c.query("visitYn")) && viewer != 0 && viewer != Views.id(bt, "memberId")) {
                long btId = Views.id(bt, "btId");
                c.store.remove("bgmVisits", v -> Views.id(v, "btId") == btId && Views.id(v, "memberId") == viewer);
                JsonObject v = new JsonObject();
                v.addProperty("btId", btId);
                v.addProperty("memberId", viewer);
                v.addProperty("modAt", Store.now());
                c.store.insert("bgmVisits", null, v);
            }
            return Reply.ok(Views.bgmTrack(c.store, bt, viewer));
        });
        routes.post("/v11/bgmTracks/get", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : c.json().getAsJsonArray()) {
                JsonObject bt = c.store.find("bgmTracks", "btId", id.getAsLong());
                if (bt != null) out.add(Views.bgmTrack(c.store, bt, c.memberIdOrZero()));
            }
            return Reply.ok(out);
        });

        // comments: list (newest first, count after/before/around the cursor), post, count, delete
        comments(routes, "bgmTracks", "bgmTrack", "btcId", "btId", "bgmTrackComments");
        comments(routes, "musicRooms", "musicRoom", "mrcId", "mrId", "musicRoomComments");
        comments(routes, "musicRoomAlbums", "musicRoomAlbum", "mracId", "mraId", "musicRoomAlbumComments");

        // story, tags and status (the track sheet's open / close) of the caller's BGM tracks
        routes.put("/v11/bgmTracks", c -> {
            long me = Views.id(c.member(), "memberId");
            for (JsonElement e : c.json().getAsJsonArray()) {
                JsonObject edit = e.getAsJsonObject();
                JsonObject bt = own(c, bgm(c, edit.get("btId").getAsLong()), me);
                if (edit.has("story")) bt.add("story", edit.get("story"));
                if (edit.has("contentType")) bt.add("contentType", edit.get("contentType"));
                if (edit.has("tags")) bt.add("hashtagList", edit.get("tags"));
                if (edit.has("status")) bt.add("status", edit.get("status"));
                bt.addProperty("modAt", Store.now());
            }
            return message("ok");
        });
        // status of the caller's BGM tracks (8 = deleted from the room)
        routes.put("/v11/bgmTracks/status", c -> {
            long me = Views.id(c.member(), "memberId");
            String status = c.query("status");
            if (status == null || status.isEmpty()) throw Reply.error(400, "status missing");
            for (JsonElement id : c.json().getAsJsonArray()) {
                own(c, bgm(c, id.getAsLong()), me).addProperty("status", status);
            }
            return message("ok");
        });

        // visitors and likers of a BGM track, and the likers of a room album
        routes.get("/v11/bgmTracks/{btId}/visitors", c -> {
            long btId = Views.id(bgm(c, c.paramLong("btId")), "btId");
            List<JsonObject> visits = c.store.where("bgmVisits", "btId", btId);
            visits.sort(Comparator.comparing((JsonObject v) -> StartRoutes.str(v, "modAt")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject v : page(c, visits)) {
                JsonObject m = member(c.store, Views.id(v, "memberId"), c.memberIdOrZero());
                m.add("modAt", v.get("modAt"));
                list.add(m);
            }
            return contents(list);
        });
        routes.delete("/v11/bgmTracks/{btId}/visitors/{memberId}", c -> {
            JsonObject bt = own(c, bgm(c, c.paramLong("btId")), Views.id(c.member(), "memberId"));
            long memberId = c.paramLong("memberId");
            c.store.remove("bgmVisits", v -> Views.id(v, "btId") == Views.id(bt, "btId") && Views.id(v, "memberId") == memberId);
            return message("ok");
        });
        routes.get("/v11/bgmTracks/{btId}/likeMembers", c -> likers(c, "bgmTrack", Views.id(bgm(c, c.paramLong("btId")), "btId")));
        routes.get("/v11/musicRoomAlbums/{mraId}/likeMembers", c -> likers(c, "musicRoomAlbum", Views.id(album(c, c.paramLong("mraId")), "mraId")));

        // a room album: its profile, or with type=detail its songs, comments and likers
        routes.get("/v11/musicRoomAlbums/{mraId}", c -> {
            JsonObject a = album(c, c.paramLong("mraId"));
            long viewer = c.memberIdOrZero();
            JsonObject o = Views.roomAlbum(c.store, a, viewer);
            JsonObject room = c.store.find("musicRooms", "mrId", Views.id(a, "mrId"));
            JsonObject owner = room == null ? null : c.store.find("members", "memberId", Views.id(room, "memberId"));
            if (owner != null) o.add("memberNickName", owner.get("nickName"));
            List<JsonObject> songs = albumSongs(c.store, a);
            JsonArray images = new JsonArray();
            for (JsonObject bt : songs) {
                JsonElement t = Views.bgmTrack(c.store, bt, viewer).get("track");
                JsonElement album = t.isJsonObject() ? t.getAsJsonObject().get("album") : null;
                JsonElement img = album == null || !album.isJsonObject() ? null : album.getAsJsonObject().get("imageUrl");
                if (img != null && !img.isJsonNull() && images.size() < 4) images.add(img);
            }
            o.add("imageUrlList", images);
            if ("detail".equals(c.query("type"))) {
                o.add("bgmTrackList", TabRoutes.bgmTracks(c.store, songs, viewer));
                JsonArray comments = new JsonArray();
                for (JsonObject cm : newestFirst(c.store, "musicRoomAlbum", Views.id(a, "mraId"))) {
                    if (comments.size() == 3) break;
                    comments.add(comment(c.store, cm, "mracId", "mraId"));
                }
                o.add("commentList", comments);
                JsonArray likers = new JsonArray();
                for (JsonObject l : likes(c.store, "musicRoomAlbum", Views.id(a, "mraId"))) {
                    likers.add(Views.memberSimple(c.store, c.store.find("members", "memberId", Views.id(l, "memberId")), viewer));
                }
                o.add("likeMemberList", likers);
            }
            return Reply.ok(o);
        });
        routes.get("/v11/musicRoomAlbums/{mraId}/bgmTrackIds", c -> {
            JsonArray ids = new JsonArray();
            for (JsonObject bt : albumSongs(c.store, album(c, c.paramLong("mraId")))) ids.add(bt.get("btId"));
            JsonObject o = new JsonObject();
            o.add("bgmTrackIdList", ids);
            return Reply.ok(o);
        });
        // a new album in the caller's room, with the chosen songs moved into it
        routes.post("/v11/musicRoomAlbums", c -> {
            JsonObject room = myRoom(c);
            JsonObject body = c.jsonObject();
            String name = StartRoutes.str(body, "mraName");
            if (name == null || name.trim().isEmpty()) throw Reply.error(400, "album name missing");
            JsonObject a = new JsonObject();
            a.add("mrId", room.get("mrId"));
            a.addProperty("mraName", name.trim());
            a.addProperty("description", body.has("description") && !body.get("description").isJsonNull() ? body.get("description").getAsString() : "");
            a.addProperty("regAt", Store.now());
            a.add("modAt", a.get("regAt"));
            c.store.insert("musicRoomAlbums", "mraId", a);
            setSongs(c, room, a, body);
            return message(String.valueOf(Views.id(a, "mraId")));
        });
        routes.put("/v11/musicRoomAlbums/{mraId}/info", c -> {
            JsonObject a = myAlbum(c, c.paramLong("mraId"));
            JsonObject body = c.jsonObject();
            if (body.has("mraName") && !body.get("mraName").isJsonNull()) {
                if (body.get("mraName").getAsString().trim().isEmpty()) throw Reply.error(400, "album name missing");
                a.addProperty("mraName", body.get("mraName").getAsString().trim());
            }
            if (body.has("description")) a.add("description", body.get("description"));
            a.addProperty("modAt", Store.now());
            return message("ok");
        });
        // the album's songs become exactly btIdList (those left out go back to the default album)
        routes.put("/v11/musicRoomAlbums/{mraId}", c -> {
            JsonObject a = myAlbum(c, c.paramLong("mraId"));
            JsonObject body = c.jsonObject();
            if (body.has("mraName") && !body.get("mraName").isJsonNull()) a.add("mraName", body.get("mraName"));
            if (body.has("description")) a.add("description", body.get("description"));
            setSongs(c, myRoom(c), a, body);
            a.addProperty("modAt", Store.now());
            return message("ok");
        });
        // the caller's songs put into the caller's albums
        routes.post("/v11/musicRoomAlbums/bgmTracks", c -> {
            JsonObject body = c.jsonObject();
            long me = Views.id(c.member(), "memberId");
            JsonArray albums = body.getAsJsonArray("musicRoomAlbumIdList");
            if (albums == null || albums.size() == 0) throw Reply.error(400, "no album");
            for (JsonElement mra : albums) {
                JsonObject a = myAlbum(c, mra.getAsLong());
                for (JsonElement bt : body.getAsJsonArray("bgmTrackIdList")) {
                    own(c, bgm(c, bt.getAsLong()), me).add("mraId", a.get("mraId"));
                }
            }
            return message("ok");
        });
        // songs moved: btIdList is put right below belowTo (null = at the top), in the given order
        routes.put("/v11/musicRoomAlbums/{mraId}/bgmTracks/btOrder", c -> {
            JsonObject a = myAlbum(c, c.paramLong("mraId"));
            JsonObject body = c.jsonObject();
            List<JsonObject> songs = albumSongs(c.store, a);
            List<JsonObject> moved = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray("btIdList")) {
                for (JsonObject bt : songs) if (Views.id(bt, "btId") == id.getAsLong()) moved.add(bt);
            }
            songs.removeAll(moved);
            int at = 0;
            if (body.has("belowTo") && !body.get("belowTo").isJsonNull()) {
                long below = body.get("belowTo").getAsLong();
                for (int i = 0; i < songs.size(); i++) if (Views.id(songs.get(i), "btId") == below) at = i + 1;
            }
            songs.addAll(at, moved);
            for (int i = 0; i < songs.size(); i++) songs.get(i).addProperty("btOrder", i);
            return message("ok");
        });
        routes.delete("/v11/musicRoomAlbums/{mraId}/bgmTracks/{btId}", c -> {
            JsonObject a = myAlbum(c, c.paramLong("mraId"));
            JsonObject bt = bgm(c, c.paramLong("btId"));
            if (Views.id(bt, "mraId") != Views.id(a, "mraId")) throw Reply.error(404, "not in this album");
            bt.add("mraId", myRoom(c).get("defaultMraId"));
            return message("ok");
        });
        // album order of the caller's room
        routes.put("/v11/musicRooms/{mrId}/musicRoomAlbums", c -> {
            JsonObject room = myRoom(c);
            int i = 0;
            for (JsonElement id : c.json().getAsJsonArray()) {
                JsonObject a = c.store.find("musicRoomAlbums", "mraId", id.getAsLong());
                if (a != null && Views.id(a, "mrId") == Views.id(room, "mrId")) a.addProperty("mraOrder", i++);
            }
            c.store.table("musicRoomAlbums").sort(Comparator.comparingLong(a -> a.has("mraOrder") ? Views.id(a, "mraOrder") : -1));
            return message("ok");
        });

        // search inside a room album: by song, artist or album name; artists and tags of its songs
        routes.get("/v11/musicRoomAlbums/{mraId}/search", c -> {
            String q = c.query("query") == null ? "" : c.query("query").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject bt : roomSongs(c.store, album(c, c.paramLong("mraId")))) {
                JsonObject t = c.store.find("tracks", "trackId", Views.id(bt, "trackId"));
                if (!q.isEmpty() && t != null && PlaybackRoutes.matches(c.store, t, q)) found.add(bt);
            }
            return Reply.ok(TabRoutes.bgmTracks(c.store, found, c.memberIdOrZero()));
        });
        routes.get("/v11/musicRoomAlbums/{mraId}/artists", c -> {
            List<JsonObject> artists = new ArrayList<>();
            for (JsonObject bt : roomSongs(c.store, album(c, c.paramLong("mraId")))) {
                JsonObject t = c.store.find("tracks", "trackId", Views.id(bt, "trackId"));
                if (t == null || !t.has("artistIds")) continue;
                for (JsonElement id : t.getAsJsonArray("artistIds")) {
                    JsonObject have = null;
                    for (JsonObject h : artists) if (Views.id(h, "artistId") == id.getAsLong()) have = h;
                    if (have == null) {
                        JsonObject a = c.store.find("artists", "artistId", id.getAsLong());
                        have = new JsonObject();
                        have.add("artistId", id);
                        have.add("artistName", a == null ? null : a.get("name"));
                        have.add("artistImage", a == null ? null : a.get("imageUrl"));
                        have.addProperty("bgmCount", 0);
                        artists.add(have);
                    }
                    have.addProperty("bgmCount", Views.id(have, "bgmCount") + 1);
                }
            }
            if ("NAME".equalsIgnoreCase(c.query("sortType"))) {
                artists.sort(Comparator.comparing(h -> String.valueOf(StartRoutes.str(h, "artistName"))));
            } else {
                artists.sort(Comparator.comparingLong(h -> -Views.id(h, "bgmCount")));
            }
            return Reply.ok(Store.array(artists));
        });
        routes.get("/v11/musicRoomAlbums/{mraId}/artists/{artistId}/bgmTracks", c -> {
            long artistId = c.paramLong("artistId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject bt : roomSongs(c.store, album(c, c.paramLong("mraId")))) {
                JsonObject t = c.store.find("tracks", "trackId", Views.id(bt, "trackId"));
                if (t != null && t.has("artistIds") && t.getAsJsonArray("artistIds").toString().matches(".*\\b" + artistId + "\\b.*")) found.add(bt);
            }
            return Reply.ok(TabRoutes.bgmTracks(c.store, found, c.memberIdOrZero()));
        });
        routes.get("/v11/musicRoomAlbums/{mraId}/tags", c -> {
            JsonArray tags = new JsonArray();
            for (JsonObject bt : roomSongs(c.store, album(c, c.paramLong("mraId")))) {
                if (!bt.has("hashtagList") || !bt.get("hashtagList").isJsonArray()) continue;
                for (JsonElement t : bt.getAsJsonArray("hashtagList")) if (!tags.contains(t)) tags.add(t);
            }
            JsonObject o = new JsonObject();
            o.add("hashtagList", tags);
            return Reply.ok(o);
        });
        routes.get("/v11/musicRoomAlbums/{mraId}/tags/{tag}/bgmTracks", c -> {
            String tag = c.param("tag");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject bt : roomSongs(c.store, album(c, c.paramLong("mraId")))) {
                if (bt.has("hashtagList") && bt.get("hashtagList").isJsonArray()) {
                    for (JsonElement t : bt.getAsJsonArray("hashtagList")) if (t.getAsString().equals(tag)) found.add(bt);
                }
            }
            return Reply.ok(TabRoutes.bgmTracks(c.store, found, c.memberIdOrZero()));
        });

        // wish list: a member's wished tracks (newest first, paged by wtId); the caller adds / removes
        routes.get("/v11/members/{memberId}/wishes", c -> {
            long memberId = c.paramLong("memberId");
            long me = c.memberIdOrZero();
            long pivot = c.queryLong("wtId", 0);
            List<JsonObject> wishes = c.store.filter("wishes", w -> Views.id(w, "memberId") == memberId && (pivot == 0 || Views.id(w, "wtId") < pivot));
            wishes.sort(Comparator.comparingLong(w -> -Views.id(w, "wtId")));
            int count = (int) c.queryLong("countPerPage", 30);
            JsonArray out = new JsonArray();
            for (JsonObject w : wishes.subList(0, Math.min(count, wishes.size()))) {
                JsonObject o = new JsonObject();
                Views.copy(w, o, "wtId", "memberId", "regAt");
                JsonObject t = c.store.find("tracks", "trackId", Views.id(w, "trackId"));
                o.add("track", t == null ? null : Views.track(c.store, t));
                o.addProperty("isMyMusicroom", memberId == me);
                out.add(o);
            }
            return Reply.ok(out);
        });
        routes.post("/v11/members/me/wishes", c -> {
            long me = Views.id(c.member(), "memberId");
            for (JsonElement id : c.json().getAsJsonArray()) {
                if (c.store.find("tracks", "trackId", id.getAsLong()) == null) throw Reply.error(404, "no such track");
                if (!c.store.filter("wishes", w -> Views.id(w, "memberId") == me && Views.id(w, "trackId") == id.getAsLong()).isEmpty()) continue;
                JsonObject w = new JsonObject();
                w.addProperty("memberId", me);
                w.add("trackId", id);
                w.addProperty("regAt", Store.now());
                c.store.insert("wishes", "wtId", w);
            }
            return message("ok");
        });
        // the app sends track ids
        routes.delete("/v11/members/me/wishes", c -> {
            long me = Views.id(c.member(), "memberId");
            List<Long> ids = new ArrayList<>();
            for (JsonElement id : c.json().getAsJsonArray()) ids.add(id.getAsLong());
            c.store.remove("wishes", w -> Views.id(w, "memberId") == me && ids.contains(Views.id(w, "trackId")));
            return message("ok");
        });

        // the caller's own comments (newest first, paged by pivotId) and the my tab
        routes.get("/v11/members/me/comments", c -> Reply.ok(myComments(c, (int) c.queryLong("count", 20), c.queryLong("pivotId", 0))));
        routes.get("/v11/musicRooms/me/my", c -> {
            JsonObject room = myRoom(c);
            JsonObject o = new JsonObject();
            o.add("commentList", myComments(c, 3, 0));
            JsonObject stats = Views.musicRoom(c.store, room, Views.id(room, "memberId"));
            JsonArray list = new JsonArray();
            list.add(stat("VISIT", "visit", stats.get("todayVisit"), stats.get("totalVisit")));
            list.add(stat("LIKE", "like", stats.get("todayLike"), stats.get("totalLike")));
            list.add(stat("COMMENT", "guestbook", stats.get("todayComment"), stats.get("totalComment")));
            o.add("statisticsList", list);
            o.add("favoriteList", new JsonArray());
            return Reply.ok(o);
        });

        // profile: nickname and room message
        routes.put("/v11/members/me/nickName", c -> {
            JsonObject me = c.member();
            String name = StartRoutes.str(c.jsonObject(), "message");
            if (name == null || name.trim().isEmpty()) throw Reply.error(400, "nickname missing");
            me.addProperty("nickName", name.trim());
            return message(name.trim());
        });
        routes.put("/v11/musicRooms/me/message", c -> {
            JsonObject room = myRoom(c);
            String text = StartRoutes.str(c.jsonObject(), "message");
            room.addProperty("message", text == null ? "" : text);
            return message("ok");
        });

        // a room whose owner blocked the caller: its head only
        routes.get("/v11/musicRooms/block/{mrId}", c -> blockedView(c, TabRoutes.room(c)));
        routes.get("/v11/musicRooms/block/memberId/{memberId}", c -> {
            JsonObject room = Views.roomOfMember(c.store, c.paramLong("memberId"));
            if (room == null) throw Reply.error(404, "no such music room");
            return blockedView(c, room);
        });

        // a post on the caller's Kakao Story (a room album or BGM shared with its words), kept in "storyPosts"
        routes.post("/v11/kakao/story/post", c -> {
            JsonObject account = c.store.find("kakaoAccounts", "id", c.kakaoId());
            if (account == null || !account.has("story")) throw Reply.error(404, "no story profile");
            JsonObject post = c.jsonObject();
            post.add("memberId", c.member().get("memberId"));
            post.addProperty("regAt", Store.now());
            c.store.insert("storyPosts", "postId", post);
            return message(String.valueOf(Views.id(post, "postId")));
        });
    }

    /** The answer to GET v11/musicRooms/{mrId} when the room's owner blocked the caller (456), or null. */
    static Reply blockedBy(Store s, JsonObject room, long viewer) {
        long owner = Views.id(room, "memberId");
        boolean blocked = viewer != 0 && !s.filter("unfriends", b -> Views.id(b, "memberId") == owner && Views.id(b, "unfriendId") == viewer).isEmpty();
        return blocked ? Reply.error(456, "뮤직룸 주인이 차단하여 방문할 수 없습니다.") : null;
    }

    static Reply blockedView(Call c, JsonObject room) {
        JsonObject o = new JsonObject();
        o.add("musicRoomProfile", Views.roomProfile(c.store, room, c.memberIdOrZero()));
        o.add("musicRoomAlbumList", new JsonArray());
        o.add("bgmTrackList", new JsonArray());
        return Reply.ok(o);
    }

    private static void comments(Routes routes, String base, String type, String idField, String objField, String deleteBase) {
        String list = "/v11/" + base + "/{id}/comments";
        routes.get(list, c -> {
            long id = target(c, type, c.paramLong("id"));
            long cursor = c.queryLong(idField, 0);
            String dir = c.query("direction") == null ? "LESS" : c.query("direction");
            int count = (int) c.queryLong("count", 20);
            JsonArray arr = new JsonArray();
            for (JsonObject cm : page(c.store, type, id, cursor, dir, count)) arr.add(comment(c.store, cm, idField, objField));
            return Reply.ok(arr);
        });
        routes.post(list, c -> {
            long me = Views.id(c.member(), "memberId");
            long id = target(c, type, c.paramLong("id"));
            JsonObject body = c.jsonObject();
            String content = StartRoutes.str(body, "content");
            if (content == null || content.trim().isEmpty()) throw Reply.error(400, "comment is empty");
            JsonObject cm = new JsonObject();
            cm.addProperty("targetType", type);
            cm.addProperty("targetId", id);
            cm.addProperty("memberId", me);
            cm.addProperty("content", content);
            cm.addProperty("contentType", body.has("contentType") && !body.get("contentType").isJsonNull() ? body.get("contentType").getAsString() : "text/plain");
            cm.addProperty("regAt", Store.now());
            c.store.insert("comments", "commentId", cm);
            return message(String.valueOf(Views.id(cm, "commentId")));
        });
        routes.get("/v11/" + base + "/{id}/commentsCount", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("count", Views.commentCount(c.store, type, target(c, type, c.paramLong("id"))));
            return Reply.ok(o);
        });
        // the writer, or the owner of what it was written on, may delete a comment
        routes.delete("/v11/" + deleteBase + "/{commentId}", c -> {
            long me = Views.id(c.member(), "memberId");
            long commentId = c.paramLong("commentId");
            JsonObject cm = c.store.find("comments", "commentId", commentId);
            if (cm == null || !type.equals(StartRoutes.str(cm, "targetType"))) throw Reply.error(404, "no such comment");
            if (Views.id(cm, "memberId") != me && ownerOf(c.store, type, Views.id(cm, "targetId")) != me) {
                throw Reply.error(403, "not your comment");
            }
            c.store.remove("comments", r -> Views.id(r, "commentId") == commentId);
            return message("ok");
        });
    }

    /** CommonCommentDto of a stored comment; its id also under the type's own id field. */
    static JsonObject comment(Store s, JsonObject cm, String idField, String objField) {
        JsonObject o = new JsonObject();
        Views.copy(cm, o, "commentId", "memberId", "content", "contentType", "regAt");
        o.add(idField, cm.get("commentId"));
        o.add(objField, cm.get("targetId"));
        o.add("objectId", cm.get("targetId"));
        o.addProperty("status", "ACTIVE");
        // a mention is stored as the app posts it (the member's id); it is read as "memberId:nickName"
        if ("text/hanover-comment-json".equals(StartRoutes.str(cm, "contentType"))) {
            JsonArray parts = com.google.gson.JsonParser.parseString(StartRoutes.str(cm, "content")).getAsJsonArray();
            for (JsonElement e : parts) {
                JsonObject p = e.getAsJsonObject();
                JsonObject who = "mention".equals(StartRoutes.str(p, "type")) ? s.find("members", "memberId", Long.parseLong(StartRoutes.str(p, "body").trim())) : null;
                if (who != null) p.addProperty("body", Views.id(who, "memberId") + ":" + StartRoutes.str(who, "nickName"));
            }
            o.addProperty("content", parts.toString());
        }
        JsonObject m = s.find("members", "memberId", Views.id(cm, "memberId"));
        if (m != null) {
            Views.copy(m, o, "nickName", "imageUrl");
            o.add("memberStatus", m.get("status"));
        }
        return o;
    }

    /**
     * A page of comments as the comment screens read it, index 0 the one farthest from the cursor
     * (the extra one beyond the screen's limit): LESS (and the first page) the newest count before
     * the cursor, oldest first; GREATER the oldest count after it, newest first (the screens append
     * that page in reverse); AROUND count older ones, the cursor's own, count newer ones, oldest first.
     */
    static List<JsonObject> page(Store s, String type, long id, long cursor, String dir, int count) {
        List<JsonObject> older = new ArrayList<>();
        List<JsonObject> at = new ArrayList<>();
        List<JsonObject> newer = new ArrayList<>();
        for (JsonObject cm : newestFirst(s, type, id)) {
            long cid = Views.id(cm, "commentId");
            if (cid > cursor) newer.add(cm);
            if (cursor == 0 || cid < cursor) older.add(cm);
            if (cursor != 0 && cid == cursor) at.add(cm);
        }
        newer = newer.subList(Math.max(0, newer.size() - count), newer.size());
        if ("GREATER".equals(dir)) return newer;
        List<JsonObject> out = new ArrayList<>(older.subList(0, Math.min(count, older.size())));
        Collections.reverse(out);
        if (!"AROUND".equals(dir) || cursor == 0) return out;
        out.addAll(at);
        for (int i = newer.size() - 1; i >= 0; i--) out.add(newer.get(i));
        return out;
    }

    static List<JsonObject> newestFirst(Store s, String type, long id) {
        List<JsonObject> all = s.filter("comments", cm -> type.equals(StartRoutes.str(cm, "targetType")) && Views.id(cm, "targetId") == id);
        all.sort(Comparator.comparingLong(cm -> -Views.id(cm, "commentId")));
        return all;
    }

    /** The id of a comment target after checking that it exists. */
    static long target(Call c, String type, long id) throws Reply {
        if (ownerOf(c.store, type, id) < 0) throw Reply.error(404, "no such " + type);
        return id;
    }

    /** The member owning a BGM track, room or room album; -1 when there is none. */
    static long ownerOf(Store s, String type, long id) {
        JsonObject room;
        switch (type) {
            case "bgmTrack":
                JsonObject bt = s.find("bgmTracks", "btId", id);
                return bt == null ? -1 : Views.id(bt, "memberId");
            case "musicRoomAlbum":
                JsonObject a = s.find("musicRoomAlbums", "mraId", id);
                room = a == null ? null : s.find("musicRooms", "mrId", Views.id(a, "mrId"));
                break;
            default:
                room = s.find("musicRooms", "mrId", id);
        }
        return room == null ? -1 : Views.id(room, "memberId");
    }

    static JsonObject bgm(Call c, long btId) throws Reply {
        JsonObject bt = c.store.find("bgmTracks", "btId", btId);
        if (bt == null || DELETED.equals(StartRoutes.str(bt, "status"))) throw Reply.error(404, "no such bgm track");
        return bt;
    }

    static JsonObject own(Call c, JsonObject bt, long me) throws Reply {
        if (Views.id(bt, "memberId") != me) throw Reply.error(403, "not your bgm track");
        return bt;
    }

    static JsonObject album(Call c, long mraId) throws Reply {
        JsonObject a = c.store.find("musicRoomAlbums", "mraId", mraId);
        if (a == null) throw Reply.error(404, "no such album");
        return a;
    }

    static JsonObject myRoom(Call c) throws Reply {
        JsonObject room = Views.roomOfMember(c.store, Views.id(c.member(), "memberId"));
        if (room == null) throw Reply.error(404, "no music room");
        return room;
    }

    static JsonObject myAlbum(Call c, long mraId) throws Reply {
        JsonObject a = album(c, mraId);
        if (Views.id(a, "mrId") != Views.id(myRoom(c), "mrId")) throw Reply.error(403, "not your album");
        return a;
    }

    /** The album's songs in their order (btOrder, then newest first). */
    static List<JsonObject> albumSongs(Store s, JsonObject a) {
        long mraId = Views.id(a, "mraId");
        List<JsonObject> songs = s.filter("bgmTracks", bt -> Views.id(bt, "mraId") == mraId && !DELETED.equals(StartRoutes.str(bt, "status")));
        songs.sort(Comparator.comparingLong((JsonObject bt) -> bt.has("btOrder") ? Views.id(bt, "btOrder") : Long.MAX_VALUE)
                .thenComparingLong(bt -> -Views.id(bt, "btId")));
        return songs;
    }

    /** The songs searched from an album: the whole room for its default album, else the album's own. */
    static List<JsonObject> roomSongs(Store s, JsonObject a) {
        JsonObject room = s.find("musicRooms", "mrId", Views.id(a, "mrId"));
        if (room != null && Views.id(room, "defaultMraId") == Views.id(a, "mraId")) {
            return TabRoutes.page(s, Views.id(room, "mrId"), 0, Integer.MAX_VALUE);
        }
        return albumSongs(s, a);
    }

    /** Makes btIdList (when given) the album's songs: the others go back to the room's default album. */
    static void setSongs(Call c, JsonObject room, JsonObject a, JsonObject body) throws Reply {
        if (!body.has("btIdList") || !body.get("btIdList").isJsonArray()) return;
        long me = Views.id(room, "memberId");
        List<Long> ids = new ArrayList<>();
        for (JsonElement id : body.getAsJsonArray("btIdList")) ids.add(id.getAsLong());
        for (JsonObject bt : albumSongs(c.store, a)) {
            if (!ids.contains(Views.id(bt, "btId"))) bt.add("mraId", room.get("defaultMraId"));
        }
        int i = 0;
        for (long id : ids) {
            JsonObject bt = own(c, bgm(c, id), me);
            bt.add("mraId", a.get("mraId"));
            bt.addProperty("btOrder", i++);
        }
    }

    static List<JsonObject> likes(Store s, String type, long id) {
        List<JsonObject> l = s.filter("likes", r -> type.equals(StartRoutes.str(r, "targetType")) && Views.id(r, "targetId") == id);
        l.sort(Comparator.comparing((JsonObject r) -> String.valueOf(StartRoutes.str(r, "regAt"))).reversed());
        return l;
    }

    static Reply likers(Call c, String type, long id) throws Reply {
        JsonArray list = new JsonArray();
        for (JsonObject l : page(c, likes(c.store, type, id))) {
            JsonObject m = member(c.store, Views.id(l, "memberId"), c.memberIdOrZero());
            m.addProperty("objectId", id);
            list.add(m);
        }
        return contents(list);
    }

    /** A member as the visitor and liker lists show it. */
    static JsonObject member(Store s, long memberId, long viewer) {
        JsonObject m = s.find("members", "memberId", memberId);
        JsonObject o = new JsonObject();
        Views.copy(m, o, "memberId", "nickName", "imageUrl");
        JsonObject room = Views.roomOfMember(s, memberId);
        o.addProperty("bgmTrackCount", room == null ? 0 : s.where("bgmTracks", "mrId", Views.id(room, "mrId")).size());
        o.addProperty("followeeYn", Views.yn(Views.follows(s, viewer, memberId)));
        return o;
    }

    /** One page (countPerPage, page from 1) of rows. */
    static List<JsonObject> page(Call c, List<JsonObject> rows) throws Reply {
        int per = (int) c.queryLong("countPerPage", 30);
        int page = (int) Math.max(1, c.queryLong("page", 1));
        int from = Math.min(rows.size(), (page - 1) * per);
        return rows.subList(from, Math.min(rows.size(), from + per));
    }

    static Reply contents(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("contents", list);
        return Reply.ok(o);
    }

    static JsonArray myComments(Call c, int count, long pivot) throws Reply {
        long me = Views.id(c.member(), "memberId");
        List<JsonObject> mine = c.store.filter("comments", cm -> Views.id(cm, "memberId") == me && (pivot == 0 || Views.id(cm, "commentId") < pivot));
        mine.sort(Comparator.comparingLong(cm -> -Views.id(cm, "commentId")));
        JsonArray out = new JsonArray();
        for (JsonObject cm : mine.subList(0, Math.min(count, mine.size()))) {
            JsonObject o = new JsonObject();
            Views.copy(cm, o, "commentId", "content", "contentType", "regAt");
            o.add("objectId", cm.get("targetId"));
            o.add("objectType", cm.get("targetType"));
            o.add("pivotId", cm.get("commentId"));
            String type = StartRoutes.str(cm, "targetType");
            long id = Views.id(cm, "targetId");
            if ("bgmTrack".equals(type)) {
                JsonObject bt = c.store.find("bgmTracks", "btId", id);
                JsonObject t = bt == null ? null : c.store.find("tracks", "trackId", Views.id(bt, "trackId"));
                o.add("name", t == null ? null : t.get("name"));
            } else if ("musicRoomAlbum".equals(type)) {
                JsonObject a = c.store.find("musicRoomAlbums", "mraId", id);
                o.add("name", a == null ? null : a.get("mraName"));
            } else {
                JsonObject owner = c.store.find("members", "memberId", ownerOf(c.store, type, id));
                o.add("name", owner == null ? null : owner.get("nickName"));
            }
            out.add(o);
        }
        return out;
    }

    static JsonObject stat(String type, String title, JsonElement today, JsonElement total) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("mainTitle", title);
        o.addProperty("subTitle", "today " + today + " / total " + total);
        o.add("labelList", new JsonArray());
        return o;
    }

    static Reply message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return Reply.ok(o);
    }
}
