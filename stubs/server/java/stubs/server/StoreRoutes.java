// Replacement API server: the store's calls (track, album and artist details, charts, new
// releases, themes and genres, special content, on-air tracks, my albums, search).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Details: GET /v11/tracks/{trackId} (TrackDto; with type=detail a TrackDetailDto),
 * /v11/tracks/{trackId}/artists, /v11/albums/{albumId}, /v11/artists/{artistId}, POST
 * /v11/artists/get, and the lists of the detail pages (album tracks and participants, artist albums,
 * tracks and photos, playlist tracks/albums/artists, the playlists holding a track/album/artist). Charts: GET /v11/chartTypes/{type}/charts/{id} (tracks by listens; the overseas
 * chart only overseas albums' tracks). New releases: GET /v11/brandNew/tracks|albums?areaFlag=I|O (paged).
 * Themes: GET /v11/tabs/store/themeGenre/{type}, /decade, /decade/{id}/{type},
 * /v11/playListCategory/{plcId}/playLists, /v11/playLists/{plId} (the seed's "playLists" rows).
 * Special: GET /v11/tabs/store/1boon/categories/music/contents (the seed's "specialContents").
 * On air: GET /v11/broadcastTracks?mediaType= (the seed's "broadcastTracks"),
 * /v11/broadcastPrograms/{bpId}/broadcastTracks?date= (a program's songs of a day). My albums: GET/POST/PUT
 * /v11/myAlbums, GET/POST/PUT/DELETE /v11/myAlbums/{maId}, PUT /v11/myAlbums/{maId}/maName, kept in
 * the "myAlbums" table. Search: album, artist, playList, program, suggest (tracks are served by
 * {@link PlaybackRoutes}). Comments on tracks, albums, artists and playlists.
 */
final class StoreRoutes implements Routes.RouteSet {

    @Override
    public void register(Routes routes) {
        // ---- details ----
        routes.get("/v11/tracks/{trackId}", c -> {
            JsonObject t = PlaybackRoutes.track(c.store, c.paramLong("trackId"));
            return Reply.ok("detail".equals(c.query("type")) || "middle".equals(c.query("type")) ? trackDetail(c, t) : Views.track(c.store, t));
        });
        routes.get("/v11/tracks/{trackId}/artists", c ->
                Reply.ok(Views.artists(c.store, PlaybackRoutes.track(c.store, c.paramLong("trackId")))));
        routes.get("/v11/albums/{albumId}", c -> Reply.ok(albumDetail(c, album(c.store, c.paramLong("albumId")))));
        routes.get("/v11/artists/{artistId}", c -> Reply.ok(artistDetail(c, c.paramLong("artistId"))));
        routes.post("/v11/artists/get", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : c.json().getAsJsonArray()) {
                JsonObject a = c.store.find("artists", "artistId", id.getAsLong());
                if (a != null) out.add(Views.artist(a));
            }
            return Reply.ok(out);
        });

        // the lists of a detail page: an album's tracks and participants, an artist's albums,
        // tracks (most listened first) and photos, a playlist's tracks, albums and artists, the
        // playlists holding a track, album or artist
        routes.get("/v11/albums/{albumId}/tracks", c -> {
            List<JsonObject> tracks = c.store.where("tracks", "albumId", album(c.store, c.paramLong("albumId")).get("albumId"));
            tracks.sort(Comparator.comparingLong(t -> Views.id(t, "trackNo")));
            return Reply.ok(trackArray(c.store, tracks));
        });
        routes.get("/v11/albums/{albumId}/participants", c ->
                Reply.ok(albumDetail(c, album(c.store, c.paramLong("albumId"))).get("participationArtistList")));
        routes.get("/v11/artists/{artistId}/albums", c -> {
            // sortType NEW: newest release first, ALPHABET: by name, POP: most listened (the
            // album's tracks' listens) first
            List<JsonObject> albums = arrayRows(artistDetail(c, c.paramLong("artistId")), "albumList");
            String sort = c.query("sortType");
            if ("NEW".equals(sort)) albums.sort(Comparator.comparing((JsonObject a) -> a.has("releaseThen") ? a.get("releaseThen").getAsString() : "").reversed());
            if ("ALPHABET".equals(sort)) albums.sort(Comparator.comparing(a -> a.get("name").getAsString()));
            if ("POP".equals(sort)) albums.sort(Comparator.comparingLong(a -> -c.store.where("tracks", "albumId", a.get("albumId")).stream().mapToLong(t -> Views.id(t, "listenCount")).sum()));
            return Reply.ok(Store.array(page(c, albums, 20)));
        });
        routes.get("/v11/artists/{artistId}/tracks", c ->
                Reply.ok(Store.array(page(c, arrayRows(artistDetail(c, c.paramLong("artistId")), "trackList"), 20))));
        routes.get("/v11/artists/{artistId}/imageUrls", c -> {
            JsonObject a = c.store.find("artists", "artistId", c.paramLong("artistId"));
            if (a == null) throw Reply.error(404, "no such artist");
            JsonArray urls = new JsonArray();
            if (a.has("imageUrl") && !a.get("imageUrl").isJsonNull()) urls.add(a.get("imageUrl"));
            JsonObject o = new JsonObject();
            o.add("imageUrlList", urls);
            return Reply.ok(o);
        });
        // an artist's photo: a plain placeholder (a solid square in the artist's own colour)
        routes.get("/artistImages/{file}", c -> {
            long id = Long.parseLong(c.param("file").replaceAll("\\D", ""));
            if (c.store.find("artists", "artistId", id) == null) throw Reply.error(404, "no such artist");
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(java.awt.Color.getHSBColor((id * 37 % 360) / 360f, 0.45f, 0.75f));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            return Reply.file("image/png", png.toByteArray());
        });
        routes.get("/v11/playLists/{plId}/tracks", c -> Reply.ok(trackArray(c.store, tracksOf(c.store, playList(c)))));
        routes.get("/v11/playLists/{plId}/albums", c -> {
            JsonArray out = new JsonArray();
            List<Long> seen = new ArrayList<>();
            for (JsonObject t : tracksOf(c.store, playList(c))) {
                if (!seen.contains(Views.id(t, "albumId"))) {
                    seen.add(Views.id(t, "albumId"));
                    out.add(Views.album(c.store, album(c.store, Views.id(t, "albumId"))));
                }
            }
            return Reply.ok(out);
        });
        routes.get("/v11/playLists/{plId}/artists", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : tracksOf(c.store, playList(c))) {
                for (JsonElement a : Views.artists(c.store, t)) if (!out.contains(a)) out.add(a);
            }
            return Reply.ok(out);
        });
        routes.get("/v11/tracks/{id}/playLists", c -> {
            long id = c.paramLong("id");
            return Reply.ok(playListsHolding(c.store, t -> Views.id(t, "trackId") == id));
        });
        routes.get("/v11/albums/{id}/playLists", c -> {
            long id = c.paramLong("id");
            return Reply.ok(playListsHolding(c.store, t -> Views.id(t, "albumId") == id));
        });
        routes.get("/v11/artists/{id}/playLists", c -> {
            long id = c.paramLong("id");
            return Reply.ok(playListsHolding(c.store, t -> t.getAsJsonArray("artistIds").contains(new com.google.gson.JsonPrimitive(id))));
        });

        // links of the older app name albums and artists by their old ids
        routes.post("/v11/albums/getBugsMelonAlbum", c -> {
            JsonArray out = new JsonArray();
            for (long old : longs(c.json().getAsJsonArray())) {
                JsonObject a = c.store.find("albums", "bugsAlbumId", old);
                if (a != null) out.add(Views.album(c.store, a));
            }
            return Reply.ok(out);
        });
        routes.post("/v11/artists/getBugsMelonArtist", c -> {
            JsonArray out = new JsonArray();
            for (long old : longs(c.json().getAsJsonArray())) {
                JsonObject a = c.store.find("artists", "bugsArtistId", old);
                if (a != null) out.add(Views.artist(a));
            }
            return Reply.ok(out);
        });

        // ---- charts and new releases ----
        routes.get("/v11/chartTypes/{type}/charts/{id}", c -> {
            c.member();
            boolean overseas = c.param("type").contains("EXCLUDEKOR");
            return Reply.ok(chart(c.store, c.param("type"), t -> !overseas
                    || "overseas".equals(StartRoutes.str(c.store.find("albums", "albumId", Views.id(t, "albumId")), "region"))));
        });
        routes.get("/v11/brandNew/tracks", c -> {
            String region = "O".equals(c.query("areaFlag")) ? "overseas" : "internal";
            List<JsonObject> tracks = c.store.filter("tracks", t ->
                    region.equals(StartRoutes.str(c.store.find("albums", "albumId", Views.id(t, "albumId")), "region")));
            tracks.sort(Comparator.comparing((JsonObject t) -> String.valueOf(StartRoutes.str(
                    c.store.find("albums", "albumId", Views.id(t, "albumId")), "releaseDate"))).reversed()
                    .thenComparingLong(t -> Views.id(t, "trackNo")));
            return Reply.ok(trackArray(c.store, page(c, tracks, 30)));
        });

        routes.get("/v11/brandNew/albums", c -> {
            String region = "O".equals(c.query("areaFlag")) ? "overseas" : "internal";
            List<JsonObject> albums = c.store.filter("albums", a -> region.equals(StartRoutes.str(a, "region")));
            albums.sort(Comparator.comparing((JsonObject a) -> String.valueOf(StartRoutes.str(a, "releaseDate"))).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject a : page(c, albums, 30)) out.add(Views.album(c.store, a));
            return Reply.ok(out);
        });

        // ---- themes, genres, decades, playlists ----
        routes.get("/v11/tabs/store/themeGenre/{type}", c -> {
            String type = c.param("type").toUpperCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            if (c.query("countPerPage") != null) {
                // a type's playlists (PlayListSimpleDto), after pivotId
                // todayTheme: the newest playlists of every kind
                List<JsonObject> lists = "TODAYTHEME".equals(type) ? c.store.table("playLists")
                        : c.store.filter("playLists", p -> type.equals(StartRoutes.str(p, "type")));
                if ("TODAYTHEME".equals(type)) {
                    lists = new ArrayList<>(lists);
                    lists.sort(Comparator.comparing((JsonObject p) -> String.valueOf(StartRoutes.str(p, "regAt"))).reversed());
                }
                for (JsonObject pl : page(c, lists, "plId")) {
                    out.add(playListSimple(c.store, pl));
                }
            } else {
                for (JsonObject cat : c.store.filter("playListCategories", p -> type.equals(StartRoutes.str(p, "type")))) {
                    JsonObject o = new JsonObject();
                    Views.copy(cat, o, "plcId", "type", "title", "displayName", "imageUrl");
                    out.add(o);
                }
            }
            return Reply.ok(out);
        });
        routes.get("/v11/tabs/store/themeGenre/decade", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : c.store.table("decades")) {
                JsonObject o = new JsonObject();
                Views.copy(d, o, "id", "displayName", "categoryType");
                out.add(o);
            }
            return Reply.ok(out);
        });
        routes.get("/v11/tabs/store/themeGenre/decade/{id}/{type}", c -> {
            JsonObject d = c.store.find("decades", "id", c.paramLong("id"));
            if (d == null) throw Reply.error(404, "no such decade");
            JsonObject o = new JsonObject();
            o.add("bdcId", d.get("id"));
            o.add("bdcName", d.get("displayName"));
            Views.copy(d, o, "startYear");
            JsonArray lists = new JsonArray();
            for (JsonObject pl : c.store.where("playLists", "decadeId", Views.id(d, "id"))) lists.add(playListSimple(c.store, pl));
            o.add("playLists", lists);
            return Reply.ok(o);
        });
        routes.get("/v11/playListCategory/{plcId}/playLists", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject pl : page(c, c.store.where("playLists", "plcId", c.paramLong("plcId")), "plId")) {
                out.add(playListSimple(c.store, pl));
            }
            return Reply.ok(out);
        });
        routes.get("/v11/playLists/{plId}", c -> {
            JsonObject pl = c.store.find("playLists", "plId", c.paramLong("plId"));
            if (pl == null) throw Reply.error(404, "no such playlist");
            JsonObject o = playListSimple(c.store, pl);
            Views.copy(pl, o, "description", "regAt");
            List<JsonObject> tracks = tracksOf(c.store, pl);
            o.add("trackList", trackArray(c.store, tracks));
            JsonArray albums = new JsonArray();
            List<Long> seen = new ArrayList<>();
            for (JsonObject t : tracks) {
                long albumId = Views.id(t, "albumId");
                if (!seen.contains(albumId)) {
                    seen.add(albumId);
                    albums.add(Views.album(c.store, album(c.store, albumId)));
                }
            }
            o.add("albumList", albums);
            o.addProperty("albumCount", albums.size());
            likes(c, o, "playList", Views.id(pl, "plId"));
            return Reply.ok(o);
        });

        // ---- special content (opened in the in-app browser) ----
        routes.get("/v11/tabs/store/1boon/categories/music/contents", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : pageOf(c.store.table("specialContents"), (int) c.queryLong("page", 1), (int) c.queryLong("countPerPage", 20))) {
                out.add(s);
            }
            return Reply.ok(out);
        });

        // the page a special content links to (web host of the sandbox phase)
        routes.get("/special/{id}", c -> {
            JsonObject s = c.store.find("specialContents", "id", c.param("id"));
            if (s == null) throw Reply.error(404, "no such content");
            String html = "<html><body><h1>" + StartRoutes.str(s, "title") + "</h1><p>"
                    + StartRoutes.str(s, "description") + "</p></body></html>";
            return Reply.file("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // ---- on air: tracks just played on radio or TV, newest first ----
        routes.get("/v11/broadcastTracks", c -> {
            String media = c.query("mediaType");
            List<JsonObject> played = c.store.filter("broadcastTracks", b -> media == null || media.equals(StartRoutes.str(b, "mediaType")));
            played.sort(Comparator.comparing((JsonObject b) -> String.valueOf(StartRoutes.str(b, "startAt"))).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject b : page(c, played, 20)) out.add(broadcastTrack(c.store, b));
            return Reply.ok(out);
        });

        // one program's songs of one day (date "" = its latest day), with the days before and after
        routes.get("/v11/broadcastPrograms/{bpId}/broadcastTracks", c -> {
            List<JsonObject> rows = c.store.where("broadcastTracks", "bpId", c.paramLong("bpId"));
            if (rows.isEmpty()) throw Reply.error(404, "no such program");
            List<String> days = new ArrayList<>();
            for (JsonObject b : rows) {
                String day = StartRoutes.str(b, "startAt").substring(0, 10);
                if (!days.contains(day)) days.add(day);
            }
            days.sort(Comparator.naturalOrder());
            String date = c.query("date") == null || c.query("date").isEmpty() ? days.get(days.size() - 1) : c.query("date");
            int at = days.indexOf(date);
            JsonObject o = new JsonObject();
            o.addProperty("date", date);
            o.addProperty("prevDate", at > 0 ? days.get(at - 1) : "");
            o.addProperty("nextDate", at >= 0 && at < days.size() - 1 ? days.get(at + 1) : "");
            JsonArray list = new JsonArray();
            for (JsonObject b : rows) {
                if (StartRoutes.str(b, "startAt").startsWith(date)) list.add(broadcastTrack(c.store, b));
            }
            o.add("broadcastTrackList", list);
            return Reply.ok(o);
        });

        // ---- comments on store objects (kept in "comments" under their target type) ----
        comments(routes, "tracks", "track", "tcId", "trackId", "trackComments");
        comments(routes, "albums", "album", "acId", "albumId", "albumComments");
        comments(routes, "artists", "artist", "acId", "artistId", "artistComments");
        comments(routes, "playLists", "playList", "plcId", "plId", "playListComments");

        // ---- my albums: the member's own track lists ----
        routes.get("/v11/myAlbums", c -> {
            long me = Views.id(c.member(), "memberId");
            JsonArray out = new JsonArray();
            for (JsonObject a : myAlbums(c.store, me)) out.add(myAlbum(c.store, a));
            return Reply.ok(out);
        });
        routes.post("/v11/myAlbums", c -> {
            long me = Views.id(c.member(), "memberId");
            String name = StartRoutes.str(c.jsonObject(), "message");
            if (name == null || name.trim().isEmpty()) throw Reply.error(400, "앨범 이름을 입력해 주세요.");
            JsonObject a = new JsonObject();
            a.addProperty("memberId", me);
            a.addProperty("maName", name.trim());
            a.addProperty("regAt", Store.now());
            a.addProperty("order", c.store.newId());
            a.add("trackIds", new JsonArray());
            c.store.insert("myAlbums", "maId", a);
            // the answer carries the new album's id (the app adds the chosen tracks to it)
            return message(String.valueOf(Views.id(a, "maId")));
        });
        // the albums left after an edit, in their new order; the others are deleted
        routes.put("/v11/myAlbums", c -> {
            long me = Views.id(c.member(), "memberId");
            List<Long> ids = longs(c.json().getAsJsonArray());
            c.store.remove("myAlbums", a -> Views.id(a, "memberId") == me && !ids.contains(Views.id(a, "maId")));
            for (JsonObject a : myAlbums(c.store, me)) a.addProperty("order", ids.indexOf(Views.id(a, "maId")));
            return message("OK");
        });
        routes.get("/v11/myAlbums/{maId}", c -> Reply.ok(trackArray(c.store, tracksOf(c.store, ownAlbum(c)))));
        routes.post("/v11/myAlbums/{maId}", c -> {
            JsonObject a = ownAlbum(c);
            for (long id : longs(c.json().getAsJsonArray())) {
                PlaybackRoutes.track(c.store, id);
                a.getAsJsonArray("trackIds").add(id);
            }
            return message("OK");
        });
        // the album's tracks after an edit, in their new order
        routes.put("/v11/myAlbums/{maId}", c -> {
            JsonObject a = ownAlbum(c);
            JsonArray ids = new JsonArray();
            for (long id : longs(c.json().getAsJsonArray())) ids.add(id);
            a.add("trackIds", ids);
            return message("OK");
        });
        routes.put("/v11/myAlbums/{maId}/maName", c -> {
            JsonObject a = ownAlbum(c);
            String name = StartRoutes.str(c.jsonObject(), "message");
            if (name == null || name.trim().isEmpty()) throw Reply.error(400, "앨범 이름을 입력해 주세요.");
            a.addProperty("maName", name.trim());
            return message("OK");
        });
        routes.delete("/v11/myAlbums/{maId}", c -> {
            JsonObject a = ownAlbum(c);
            c.store.remove("myAlbums", r -> r == a);
            return message("OK");
        });

        // ---- search (tracks: PlaybackRoutes) ----
        routes.get("/v11/search/album", c -> {
            String q = queryOf(c);
            List<JsonObject> found = c.store.filter("albums", a -> contains(StartRoutes.str(a, "name"), q) || byArtist(c.store, a, q));
            JsonArray list = new JsonArray();
            for (JsonObject a : page(c, found, 20)) {
                JsonObject o = Views.album(c.store, a);
                o.addProperty("trackCount", c.store.where("tracks", "albumId", Views.id(a, "albumId")).size());
                list.add(o);
            }
            return Reply.ok(result(list, found.size(), c, 20));
        });
        routes.get("/v11/search/artist", c -> {
            String q = queryOf(c);
            List<JsonObject> found = c.store.filter("artists", a -> contains(StartRoutes.str(a, "name"), q));
            JsonArray list = new JsonArray();
            for (JsonObject a : page(c, found, 20)) list.add(Views.artist(a));
            return Reply.ok(result(list, found.size(), c, 20));
        });
        routes.get("/v11/search/playList", c -> {
            String q = queryOf(c);
            List<JsonObject> found = c.store.filter("playLists", p -> contains(StartRoutes.str(p, "title"), q));
            JsonArray list = new JsonArray();
            for (JsonObject p : page(c, found, 20)) list.add(playListSimple(c.store, p));
            return Reply.ok(result(list, found.size(), c, 20));
        });
        routes.get("/v11/search/program", c -> {
            String q = queryOf(c);
            JsonArray list = new JsonArray();
            List<Long> seen = new ArrayList<>();
            for (JsonObject b : c.store.filter("broadcastTracks", b -> contains(StartRoutes.str(b, "bpName"), q))) {
                if (seen.contains(Views.id(b, "bpId"))) continue;
                seen.add(Views.id(b, "bpId"));
                JsonObject o = new JsonObject();
                Views.copy(b, o, "bpId", "bpName");
                list.add(o);
            }
            return Reply.ok(result(list, list.size(), c, Integer.MAX_VALUE));
        });
        // words that start like the typed keyword: track, album and artist names
        routes.get("/v11/search/suggest", c -> {
            String q = queryOf(c);
            JsonArray words = new JsonArray();
            for (String table : new String[]{"tracks", "albums", "artists"}) {
                for (JsonObject r : c.store.table(table)) {
                    String name = StartRoutes.str(r, "name");
                    if (name != null && !q.isEmpty() && name.toLowerCase(Locale.ROOT).startsWith(q.toLowerCase(Locale.ROOT))
                            && !words.contains(new com.google.gson.JsonPrimitive(name))) {
                        words.add(name);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("keyword", q);
            o.add("result", words);
            return Reply.ok(o);
        });
    }

    /**
     * GET /v11/{base}/{id}/comments (a page of {@link RoomRoutes#page}: direction
     * LESS/GREATER/AROUND of the cursor under the type's id field, count), POST (CommentAddDto;
     * answers the new id), GET .../commentsCount, DELETE /v11/{base}/{deleteBase}/{commentId} (the
     * writer only).
     */
    static void comments(Routes routes, String base, String type, String idField, String objField, String deleteBase) {
        routes.get("/v11/" + base + "/{id}/comments", c -> {
            long id = c.paramLong("id");
            long cursor = c.queryLong(idField, 0);
            String dir = c.query("direction") == null ? "LESS" : c.query("direction");
            JsonArray out = new JsonArray();
            for (JsonObject cm : RoomRoutes.page(c.store, type, id, cursor, dir, (int) c.queryLong("count", 20))) {
                out.add(RoomRoutes.comment(c.store, cm, idField, objField));
            }
            return Reply.ok(out);
        });
        routes.post("/v11/" + base + "/{id}/comments", c -> {
            long me = Views.id(c.member(), "memberId");
            String content = StartRoutes.str(c.jsonObject(), "content");
            if (content == null || content.trim().isEmpty()) throw Reply.error(400, "comment is empty");
            JsonObject cm = new JsonObject();
            cm.addProperty("targetType", type);
            cm.addProperty("targetId", c.paramLong("id"));
            cm.addProperty("memberId", me);
            cm.addProperty("content", content);
            String contentType = StartRoutes.str(c.jsonObject(), "contentType");
            cm.addProperty("contentType", contentType == null ? "text/plain" : contentType);
            cm.addProperty("regAt", Store.now());
            c.store.insert("comments", "commentId", cm);
            return message(String.valueOf(Views.id(cm, "commentId")));
        });
        routes.get("/v11/" + base + "/{id}/commentsCount", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("count", Views.commentCount(c.store, type, c.paramLong("id")));
            return Reply.ok(o);
        });
        routes.delete("/v11/" + base + "/" + deleteBase + "/{commentId}", c -> {
            long me = Views.id(c.member(), "memberId");
            long commentId = c.paramLong("commentId");
            JsonObject cm = c.store.find("comments", "commentId", commentId);
            if (cm == null || !type.equals(StartRoutes.str(cm, "targetType"))) throw Reply.error(404, "no such comment");
            if (Views.id(cm, "memberId") != me) throw Reply.error(403, "not your comment");
            c.store.remove("comments", r -> Views.id(r, "commentId") == commentId);
            return message("ok");
        });
    }

    static JsonObject playList(Call c) throws Reply {
        JsonObject pl = c.store.find("playLists", "plId", c.paramLong("plId"));
        if (pl == null) throw Reply.error(404, "no such playlist");
        return pl;
    }

    /** The playlists with a track that the test accepts (PlayListSimpleDto). */
    static JsonArray playListsHolding(Store s, Predicate<JsonObject> track) {
        JsonArray out = new JsonArray();
        for (JsonObject pl : s.table("playLists")) {
            if (tracksOf(s, pl).stream().anyMatch(track)) out.add(playListSimple(s, pl));
        }
        return out;
    }

    static List<JsonObject> arrayRows(JsonObject o, String field) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(field)) rows.add(e.getAsJsonObject());
        return rows;
    }

    // ---- the tabs' store sections (TabRoutes) ----

    /** The genre categories (ThemeGenreDto). */
    static JsonArray genres(Store s) {
        JsonArray out = new JsonArray();
        for (JsonObject cat : s.table("playListCategories")) {
            JsonObject o = new JsonObject();
            Views.copy(cat, o, "plcId", "type", "title", "displayName", "imageUrl");
            out.add(o);
        }
        return out;
    }

    /** The special contents, newest first. */
    static JsonArray specials(Store s) {
        List<JsonObject> list = new ArrayList<>(s.table("specialContents"));
        list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(StartRoutes.str(o, "publishTime"))).reversed());
        return Store.array(list);
    }

    /** The playlists recommended on the store tab (PlayListSimpleDto). */
    static JsonArray recommendPlayLists(Store s) {
        JsonArray out = new JsonArray();
        for (JsonObject pl : s.table("playLists")) out.add(playListSimple(s, pl));
        return out;
    }

    /** RecommendDto of the PICK tab: the music room albums with tracks, most liked first. */
    static JsonObject recommend(Store s, long viewer) {
        List<JsonObject> albums = s.filter("musicRoomAlbums", a -> !s.where("bgmTracks", "mraId", Views.id(a, "mraId")).isEmpty());
        albums.sort(Comparator.comparingInt(a -> -Views.likeCount(s, "musicRoomAlbum", Views.id(a, "mraId"))));
        JsonArray list = new JsonArray();
        for (JsonObject a : albums) list.add(Views.roomAlbum(s, a, viewer));
        JsonObject o = new JsonObject();
        JsonElement title = s.value("recommendTitle");
        if (title != null) o.add("title", title);
        o.add("musicRoomAlbumList", list);
        return o;
    }

    // ---- views ----

    static JsonObject album(Store s, long albumId) throws Reply {
        JsonObject a = s.find("albums", "albumId", albumId);
        if (a == null) throw Reply.error(404, "no such album");
        return a;
    }

    /** Likes and comments of a store object (albums, artists, tracks, playlists). */
    static void likes(Call c, JsonObject o, String type, long id) {
        long viewer = c.memberIdOrZero();
        o.addProperty("likeCount", Views.likeCount(c.store, type, id));
        o.addProperty("likeYn", Views.yn(Views.liked(c.store, viewer, type, id)));
        o.addProperty("commentCount", Views.commentCount(c.store, type, id));
        o.add("likeMemberList", new JsonArray());
        o.add("playLists", new JsonArray());
    }

    /** AlbumDetailDto: the album with its tracks in disc order. */
    static JsonObject albumDetail(Call c, JsonObject a) {
        JsonObject o = Views.album(c.store, a);
        Views.copy(a, o, "report");
        List<JsonObject> tracks = c.store.where("tracks", "albumId", Views.id(a, "albumId"));
        tracks.sort(Comparator.comparingLong(t -> Views.id(t, "trackNo")));
        o.add("trackList", trackArray(c.store, tracks));
        JsonArray participants = new JsonArray();
        List<Long> seen = new ArrayList<>();
        for (JsonObject t : tracks) {
            for (JsonElement artist : Views.artists(c.store, t)) {
                long id = Views.id(artist.getAsJsonObject(), "artistId");
                if (!seen.contains(id)) {
                    seen.add(id);
                    participants.add(artist);
                }
            }
        }
        o.add("participationArtistList", participants);
        o.add("albumImageList", new JsonArray());
        likes(c, o, "album", Views.id(a, "albumId"));
        return o;
    }

    /** TrackDetailDto: the track with its album, credits, likes and comments. */
    static JsonObject trackDetail(Call c, JsonObject t) throws Reply {
        JsonObject o = new JsonObject();
        JsonObject track = Views.track(c.store, t);
        o.add("track", track);
        Views.copy(t, o, "trackId", "name", "length", "status", "adultYn", "lyrics", "description");
        JsonObject album = album(c.store, Views.id(t, "albumId"));
        o.add("album", albumDetail(c, album));
        Views.copy(album, o, "imageUrl");
        if (album.has("releaseDate")) o.add("releaseThen", album.get("releaseDate"));
        o.add("artistList", Views.artists(c.store, t));
        likes(c, o, "track", Views.id(t, "trackId"));
        o.add("commentList", new JsonArray());
        return o;
    }

    /** ArtistDetailV2Dto: the artist with its albums and tracks, most listened first. */
    static JsonObject artistDetail(Call c, long artistId) throws Reply {
        JsonObject a = c.store.find("artists", "artistId", artistId);
        if (a == null) throw Reply.error(404, "no such artist");
        JsonObject o = Views.artist(a);
        Views.copy(a, o, "type", "gender", "genre", "nationality", "debutThen", "labelName");
        o.addProperty("status", "ACTIVE");
        Predicate<JsonObject> by = r -> r.has("artistIds") && r.getAsJsonArray("artistIds").contains(new com.google.gson.JsonPrimitive(artistId));
        JsonArray albums = new JsonArray();
        for (JsonObject al : c.store.filter("albums", by)) albums.add(Views.album(c.store, al));
        o.add("albumList", albums);
        o.addProperty("albumCount", albums.size());
        List<JsonObject> tracks = c.store.filter("tracks", by);
        tracks.sort(Comparator.comparingLong(t -> -Views.id(t, "listenCount")));
        o.add("trackList", trackArray(c.store, tracks));
        o.addProperty("trackCount", tracks.size());
        o.add("starMusicRoomList", new JsonArray());
        o.add("styleList", new JsonArray());
        likes(c, o, "artist", artistId);
        o.addProperty("playListCount", 0);
        return o;
    }

    /** ChartDto of one chart type: the filtered tracks ranked by listens. */
    static JsonObject chart(Store s, String type, Predicate<JsonObject> keep) {
        JsonObject all = TabRoutes.chart(s);
        JsonArray list = new JsonArray();
        int rank = 1;
        for (JsonElement e : all.getAsJsonArray("chartObjectList")) {
            JsonObject entry = e.getAsJsonObject();
            if (!keep.test(s.find("tracks", "trackId", Views.id(entry, "objectId")))) continue;
            entry.addProperty("rank", rank++);
            list.add(entry);
        }
        all.add("chartObjectList", list);
        JsonObject chartType = new JsonObject();
        chartType.addProperty("ctId", type);
        all.add("chartType", chartType);
        return all;
    }

    /** BroadcastTrackDetail: a song as played by a program of a channel. */
    static JsonObject broadcastTrack(Store s, JsonObject b) throws Reply {
        JsonObject o = new JsonObject();
        Views.copy(b, o, "startAt", "playTime", "trackId");
        o.add("track", Views.track(s, PlaybackRoutes.track(s, Views.id(b, "trackId"))));
        JsonObject channel = new JsonObject();
        Views.copy(b, channel, "bcId", "bcName");
        o.add("broadcastChannel", channel);
        JsonObject program = new JsonObject();
        Views.copy(b, program, "bpId", "bpName");
        o.add("broadcastProgram", program);
        return o;
    }

    static JsonObject playListSimple(Store s, JsonObject pl) {
        JsonObject o = new JsonObject();
        Views.copy(pl, o, "plId", "title", "imageUrl");
        o.addProperty("trackCount", pl.has("trackIds") ? pl.getAsJsonArray("trackIds").size() : 0);
        o.addProperty("likeCount", Views.likeCount(s, "playList", Views.id(pl, "plId")));
        o.addProperty("commentCount", Views.commentCount(s, "playList", Views.id(pl, "plId")));
        o.add("pivotId", pl.get("plId"));
        JsonArray images = new JsonArray();
        for (JsonObject t : tracksOf(s, pl)) {
            JsonObject album = s.find("albums", "albumId", Views.id(t, "albumId"));
            if (album != null && album.has("imageUrl") && !album.get("imageUrl").isJsonNull()) images.add(album.get("imageUrl"));
        }
        o.add("imageUrlList", images);
        return o;
    }

    /** The tracks a row lists under "trackIds", in that order. */
    static List<JsonObject> tracksOf(Store s, JsonObject row) {
        List<JsonObject> out = new ArrayList<>();
        if (row.has("trackIds")) {
            for (JsonElement id : row.getAsJsonArray("trackIds")) {
                JsonObject t = s.find("tracks", "trackId", id.getAsLong());
                if (t != null) out.add(t);
            }
        }
        return out;
    }

    static JsonArray trackArray(Store s, List<JsonObject> tracks) {
        JsonArray out = new JsonArray();
        for (JsonObject t : tracks) out.add(Views.track(s, t));
        return out;
    }

    static List<JsonObject> myAlbums(Store s, long memberId) {
        List<JsonObject> list = s.where("myAlbums", "memberId", memberId);
        list.sort(Comparator.comparingLong(a -> Views.id(a, "order")));
        return list;
    }

    /** MyAlbumDto: name, track count and the cover of its first track's album. */
    static JsonObject myAlbum(Store s, JsonObject a) {
        JsonObject o = new JsonObject();
        Views.copy(a, o, "maId", "maName", "regAt");
        List<JsonObject> tracks = tracksOf(s, a);
        o.addProperty("trackCount", tracks.size());
        JsonObject first = tracks.isEmpty() ? null : s.find("albums", "albumId", Views.id(tracks.get(0), "albumId"));
        if (first != null) o.add("imageUrl", first.get("imageUrl"));
        return o;
    }

    /** The calling member's album of the path, 404 for another member's or a deleted one. */
    static JsonObject ownAlbum(Call c) throws Reply {
        long me = Views.id(c.member(), "memberId");
        JsonObject a = c.store.find("myAlbums", "maId", c.paramLong("maId"));
        if (a == null || Views.id(a, "memberId") != me) throw Reply.error(404, "no such album");
        return a;
    }

    static Reply message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return Reply.ok(o);
    }

    static List<Long> longs(JsonArray a) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsLong());
        return out;
    }

    static String queryOf(Call c) {
        return c.query("query") == null ? "" : c.query("query").trim();
    }

    static boolean contains(String text, String q) {
        return text != null && !q.isEmpty() && text.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
    }

    static boolean byArtist(Store s, JsonObject row, String q) {
        for (JsonElement a : Views.artists(s, row)) {
            if (contains(StartRoutes.str(a.getAsJsonObject(), "name"), q)) return true;
        }
        return false;
    }

    /** Search result parents ({resultList, endYn}) paged by page (from 1). */
    static JsonObject result(JsonArray list, int total, Call c, int perPage) throws Reply {
        JsonObject o = new JsonObject();
        o.add("resultList", list);
        o.addProperty("endYn", Views.yn((long) c.queryLong("page", 1) * perPage >= total));
        return o;
    }

    /** One page (page from 1, countPerPage or the given size) of rows. */
    static List<JsonObject> page(Call c, List<JsonObject> rows, int perPage) throws Reply {
        return pageOf(rows, (int) c.queryLong("page", 1), (int) c.queryLong("countPerPage", perPage));
    }

    /** The rows after pivotId (0 = from the top), countPerPage of them, by the id field. */
    static List<JsonObject> page(Call c, List<JsonObject> rows, String idField) throws Reply {
        long pivot = c.queryLong("pivotId", 0);
        List<JsonObject> after = new ArrayList<>();
        boolean passed = pivot == 0;
        for (JsonObject r : rows) {
            if (passed) after.add(r);
            else if (Views.id(r, idField) == pivot) passed = true;
        }
        return after.subList(0, Math.min((int) c.queryLong("countPerPage", 20), after.size()));
    }

    static List<JsonObject> pageOf(List<JsonObject> rows, int page, int perPage) {
        int from = Math.max(0, (page - 1) * perPage);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + perPage));
    }
}
