// Replacement API server: the player's calls (stream sources and the audio they point at, lyrics,
// playing a music room album, listen logs).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

/**
 * GET /v11/tracks/{trackId}/source and /v11/bgmTracks/{btId}/source (TrackSourceDto; the stream
 * URL points at /v11/streams/{trackId}.wav on the same host, the "hanoverDate" header is the play
 * time), GET /v11/streams/{file} (a short silent WAV the server builds), GET
 * /v11/tracks/{trackId}/lyrics and /v11/lyricsFiles/{file} (the seed's "lyrics" rows as an ID3
 * tag with a synchronized-lyrics frame, with an ETag), GET /v11/tracks/{trackId}/imageUrls (the
 * album's cover and the artists' photos), GET /v11/musicRooms/{mrId}/profile, GET
 * /v11/musicRoomAlbums/{mraId}/bgmTracks (an album's BGM tracks to play), and the listen logs
 * (POST /v11/bgmTracks/{btId}/listen counts a listen; /v11/trackListenLog,
 * /v11/bgmTrackListenLog, /v11/trackListenSettlementLog are kept in the "listenLogs" table), and for
 * Android Auto GET /v11/musicRooms/{mrId}/musicRoomAlbums and GET /v11/search/track.
 */
final class PlaybackRoutes implements Routes.RouteSet {
    /**
     * The served audio: this many seconds of silence, 8 kHz mono 16-bit PCM, or the track row's
     * "streamSeconds" where a run put one in.
     */
    static final int STREAM_SECONDS = 8;
    static final int SAMPLE_RATE = 8000;

    @Override
    public void register(Routes routes) {
        routes.get("/v11/tracks/{trackId}/source", c -> source(c, track(c.store, c.paramLong("trackId")), null));
        routes.get("/v11/bgmTracks/{btId}/source", c -> {
            JsonObject bt = c.store.find("bgmTracks", "btId", c.paramLong("btId"));
            if (bt == null) throw Reply.error(404, "no such bgm track");
            return source(c, track(c.store, Views.id(bt, "trackId")), bt);
        });
        routes.get("/v11/streams/{file}", c -> {
            JsonObject track = track(c.store, fileId(c.param("file")));
            int seconds = track.has("streamSeconds") ? track.get("streamSeconds").getAsInt() : STREAM_SECONDS;
            return Reply.file("audio/wav", silentWav(seconds));
        });

        routes.get("/v11/tracks/{trackId}/lyrics", c -> {
            c.member();
            long trackId = c.paramLong("trackId");
            track(c.store, trackId);
            return Reply.ok(lyrics(c, trackId));
        });
        routes.get("/v11/lyricsFiles/{file}", c -> {
            JsonObject row = c.store.find("lyrics", "trackId", fileId(c.param("file")));
            if (row == null) throw Reply.error(404, "no lyrics");
            byte[] tag = id3Lyrics(row.getAsJsonArray("lines"));
            String eTag = "\"" + Integer.toHexString(java.util.Arrays.hashCode(tag)) + "\"";
            if (eTag.equals(c.header("If-None-Match"))) {
                return new Reply(304, null).header("ETag", eTag);
            }
            return Reply.file("application/octet-stream", tag).header("ETag", eTag);
        });

        // the player's image stream of a track: its album's cover, then its artists' photos
        routes.get("/v11/tracks/{trackId}/imageUrls", c -> {
            JsonObject t = track(c.store, c.paramLong("trackId"));
            JsonArray urls = new JsonArray();
            List<JsonObject> owners = new java.util.ArrayList<>();
            owners.add(c.store.find("albums", "albumId", Views.id(t, "albumId")));
            for (JsonElement a : t.getAsJsonArray("artistIds")) owners.add(c.store.find("artists", "artistId", a.getAsLong()));
            for (JsonObject o : owners) {
                if (o != null && o.has("imageUrl") && !o.get("imageUrl").isJsonNull()) urls.add(o.get("imageUrl"));
            }
            JsonObject o = new JsonObject();
            o.add("imageUrlList", urls);
            return Reply.ok(o);
        });

        routes.get("/v11/musicRooms/{mrId}/profile", c -> {
            JsonObject room = TabRoutes.room(c);
            return Reply.ok(Views.roomProfile(c.store, room, c.memberIdOrZero()));
        });
        // a member's room head, as a tap on a member (commenter, liker, news) asks for it; 456 when its owner blocked the caller
        routes.get("/v11/members/{memberId}/musicRoom", c -> {
            JsonObject room = Views.roomOfMember(c.store, c.paramLong("memberId"));
            if (room == null) throw Reply.error(404, "no such music room");
            Reply blocked = RoomRoutes.blockedBy(c.store, room, c.memberIdOrZero());
            if (blocked != null) throw blocked;
            return Reply.ok(Views.roomProfile(c.store, room, c.memberIdOrZero()));
        });
        // an album's BGM tracks in play order (oldest first), all of them (count=1000); the default album plays the whole room
        routes.get("/v11/musicRoomAlbums/{mraId}/bgmTracks", c -> {
            JsonObject album = c.store.find("musicRoomAlbums", "mraId", c.paramLong("mraId"));
            if (album == null) throw Reply.error(404, "no such album");
            List<JsonObject> list = new java.util.ArrayList<>(RoomRoutes.roomSongs(c.store, album));
            list.sort(Comparator.comparingLong(bt -> Views.id(bt, "btId")));
            int count = (int) c.queryLong("count", 1000);
            JsonArray out = new JsonArray();
            for (JsonObject bt : list.subList(0, Math.min(count, list.size()))) {
                out.add(Views.bgmTrack(c.store, bt, c.memberIdOrZero()));
            }
            return Reply.ok(out);
        });

        // a room's albums (Android Auto's root lists "my music room albums" when there are any)
        routes.get("/v11/musicRooms/{mrId}/musicRoomAlbums", c -> {
            long mrId = Views.id(TabRoutes.room(c), "mrId");
            JsonArray out = new JsonArray();
            for (JsonObject a : c.store.where("musicRoomAlbums", "mrId", mrId)) {
                out.add(Views.roomAlbum(c.store, a, c.memberIdOrZero()));
            }
            return Reply.ok(out);
        });
        // play-from-search: tracks whose name, album or artist contains the query, most listened first
        routes.get("/v11/search/track", c -> {
            String q = c.query("query") == null ? "" : c.query("query").trim();
            List<JsonObject> found = c.store.filter("tracks", t -> !q.isEmpty() && matches(c.store, t, q));
            found.sort(Comparator.comparingLong(t -> -Views.id(t, "listenCount")));
            int count = (int) c.queryLong("countPerPage", 50);
            JsonArray list = new JsonArray();
            for (JsonObject t : found.subList(0, Math.min(count, found.size()))) list.add(Views.track(c.store, t));
            JsonObject o = new JsonObject();
            o.add("resultList", list);
            o.addProperty("endYn", Views.yn(found.size() <= count));
            return Reply.ok(o);
        });

        routes.post("/v11/bgmTracks/{btId}/listen", c -> {
            JsonObject bt = c.store.find("bgmTracks", "btId", c.paramLong("btId"));
            if (bt == null) throw Reply.error(404, "no such bgm track");
            bt.addProperty("listenCount", Views.id(bt, "listenCount") + 1);
            return Reply.ok(new JsonObject());
        });
        for (String kind : new String[]{"trackListenLog", "bgmTrackListenLog", "trackListenSettlementLog"}) {
            routes.post("/v11/" + kind, c -> {
                JsonObject log = c.jsonObject();
                if (!log.has("trackId") || log.get("trackId").isJsonNull()) throw Reply.error(400, "trackId missing");
                log.addProperty("kind", kind);
                log.addProperty("memberId", Views.id(c.member(), "memberId"));
                c.store.insert("listenLogs", "listenLogId", log);
                JsonObject track = c.store.find("tracks", "trackId", Views.id(log, "trackId"));
                if (track != null && !kind.equals("trackListenSettlementLog")) {
                    track.addProperty("listenCount", Views.id(track, "listenCount") + 1);
                }
                JsonObject o = new JsonObject();
                o.addProperty("message", "OK");
                return Reply.ok(o);
            });
        }
    }

    static JsonObject track(Store s, long trackId) throws Reply {
        JsonObject t = s.find("tracks", "trackId", trackId);
        if (t == null) throw Reply.error(404, "no such track");
        return t;
    }

    static boolean matches(Store s, JsonObject t, String q) {
        if (String.valueOf(StartRoutes.str(t, "name")).contains(q)) return true;
        JsonObject album = s.find("albums", "albumId", Views.id(t, "albumId"));
        if (album != null && String.valueOf(StartRoutes.str(album, "name")).contains(q)) return true;
        for (com.google.gson.JsonElement id : t.getAsJsonArray("artistIds")) {
            JsonObject artist = s.find("artists", "artistId", id.getAsLong());
            if (artist != null && String.valueOf(StartRoutes.str(artist, "name")).contains(q)) return true;
        }
        return false;
    }

    /** "101.wav" / "101.slf" → 101. */
    static long fileId(String file) throws Reply {
        try {
            return Long.parseLong(file.replaceAll("\\..*$", ""));
        } catch (NumberFormatException e) {
            throw Reply.error(404, "no such file");
        }
    }

    private static Reply source(Call c, JsonObject track, JsonObject bt) throws Reply {
        c.member();
        long trackId = Views.id(track, "trackId");
        String sourceType = c.query("sourceType") == null ? "AAC_128" : c.query("sourceType");
        String[] code = sourceType.split("_", 2);
        JsonObject path = new JsonObject();
        path.addProperty("url", "http://" + c.header("Host") + "/v11/streams/" + trackId + ".wav");
        path.addProperty("contentId", trackId);
        path.addProperty("decKey", "");
        path.addProperty("encodingType", code[0]);
        path.addProperty("bitrateType", code.length > 1 ? code[1] : "");
        path.addProperty("protocolType", "HTTP");
        path.add("length", track.get("length"));
        JsonObject lyrics = lyrics(c, trackId);
        path.add("lyricsType", lyrics.get("lyricsType"));
        path.add("lyricsUrl", lyrics.get("lyricsUrl"));
        JsonObject o = new JsonObject();
        o.addProperty("trackId", trackId);
        o.add("path", path);
        if (bt != null) {
            o.addProperty("resultCode", "BGM_FULL");
            o.addProperty("resultDescription", String.valueOf(Views.id(bt, "btId")));
        } else {
            o.addProperty("resultCode", "ITEM_FULL");
        }
        return Reply.ok(o).header("hanoverDate", Store.now());
    }

    /** LyricsDto: type "1" (timed lyrics file) when the seed has lyrics for the track, else "0". */
    private static JsonObject lyrics(Call c, long trackId) {
        JsonObject o = new JsonObject();
        boolean has = c.store.find("lyrics", "trackId", trackId) != null;
        o.addProperty("lyricsType", has ? "1" : "0");
        if (has) o.addProperty("lyricsUrl", "http://" + c.header("Host") + "/v11/lyricsFiles/" + trackId + ".slf");
        return o;
    }

    /** A RIFF/WAVE file of the given seconds of silence. */
    static byte[] silentWav(int seconds) {
        int data = seconds * SAMPLE_RATE * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        return b.array();
    }

    /**
     * An ID3v2.3 tag holding one XSYL frame laid out as SYLT (UTF-8 text, language "kor", time
     * stamps in milliseconds, content type lyrics): each line's text, a 0 byte, its 32-bit time.
     */
    static byte[] id3Lyrics(JsonArray lines) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(3);
        frame.writeBytes("kor".getBytes(StandardCharsets.US_ASCII));
        frame.write(2);
        frame.write(1);
        frame.write(0);
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            frame.writeBytes(line.get("text").getAsString().getBytes(StandardCharsets.UTF_8));
            frame.write(0);
            frame.writeBytes(ByteBuffer.allocate(4).putInt(line.get("time").getAsInt()).array());
        }
        byte[] body = frame.toByteArray();
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        int size = 10 + body.length;
        tag.writeBytes(new byte[]{'I', 'D', '3', 3, 0, 0,
                (byte) (size >> 21 & 0x7F), (byte) (size >> 14 & 0x7F), (byte) (size >> 7 & 0x7F), (byte) (size & 0x7F)});
        tag.writeBytes("XSYL".getBytes(StandardCharsets.US_ASCII));
        tag.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        tag.writeBytes(new byte[]{0, 0});
        tag.writeBytes(body);
        return tag.toByteArray();
    }
}
