// Replacement API server: builds the JSON the app's DTOs read (com.kakao.music.model.dto.*) from
// the stored rows. Shared by every part's routes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Field names follow the DTOs' Java fields (Gson maps them one to one). {@code viewer} is the
 * calling member's id (0 for none): it decides likeYn / followYn.
 */
public final class Views {
    private Views() {
    }

    static long id(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) {
            if (from != null && from.has(f)) to.add(f, from.get(f));
        }
    }

    static String yn(boolean b) {
        return b ? "Y" : "N";
    }

    static boolean today(JsonObject row) {
        return row.has("regAt") && row.get("regAt").getAsString().startsWith(Store.now().substring(0, 10));
    }

    public static int likeCount(Store s, String type, long id) {
        return s.filter("likes", l -> l.get("targetType").getAsString().equals(type) && id(l, "targetId") == id).size();
    }

    public static boolean liked(Store s, long viewer, String type, long id) {
        return viewer != 0 && !s.filter("likes", l -> id(l, "memberId") == viewer
                && l.get("targetType").getAsString().equals(type) && id(l, "targetId") == id).isEmpty();
    }

    public static int commentCount(Store s, String type, long id) {
        return s.filter("comments", c -> c.get("targetType").getAsString().equals(type) && id(c, "targetId") == id).size();
    }

    /** ArtistSimpleDto (assumed fields: artistId, name, imageUrl). */
    public static JsonObject artist(JsonObject a) {
        JsonObject o = new JsonObject();
        copy(a, o, "artistId", "name", "imageUrl");
        return o;
    }

    static JsonArray artists(Store s, JsonObject row) {
        JsonArray out = new JsonArray();
        if (row != null && row.has("artistIds")) {
            for (JsonElement id : row.getAsJsonArray("artistIds")) {
                JsonObject a = s.find("artists", "artistId", id.getAsLong());
                if (a != null) out.add(artist(a));
            }
        }
        return out;
    }

    /** AlbumSimpleDto (albumId, name, imageUrl, releaseThen = the seed's releaseDate, artistList). */
    public static JsonObject album(Store s, JsonObject a) {
        JsonObject o = new JsonObject();
        copy(a, o, "albumId", "name", "imageUrl");
        if (a != null && a.has("releaseDate")) o.add("releaseThen", a.get("releaseDate"));
        o.add("artistList", artists(s, a));
        return o;
    }

    /** TrackDto / TrackSimpleDto. */
    public static JsonObject track(Store s, JsonObject t) {
        JsonObject o = new JsonObject();
        copy(t, o, "trackId", "bugsTrackId", "name", "length", "status", "adultYn", "titleTrackYn", "freeYn", "bgmYn", "trackNo", "discNo");
        JsonObject album = s.find("albums", "albumId", id(t, "albumId"));
        o.add("album", album == null ? JsonNull.INSTANCE : album(s, album));
        o.add("artistList", artists(s, t));
        return o;
    }

    public static JsonObject roomOfMember(Store s, long memberId) {
        return s.find("musicRooms", "memberId", memberId);
    }

    /** MemberSimpleDto. */
    public static JsonObject memberSimple(Store s, JsonObject m, long viewer) {
        JsonObject o = new JsonObject();
        copy(m, o, "memberId", "nickName", "imageUrl");
        long memberId = id(m, "memberId");
        JsonObject room = roomOfMember(s, memberId);
        if (room != null) {
            copy(room, o, "mrId", "defaultMraId", "message", "backgroundImageUrl");
            o.addProperty("bgmTrackCount", s.where("bgmTracks", "mrId", id(room, "mrId")).size());
        }
        o.addProperty("followeeYn", yn(follows(s, viewer, memberId)));
        return o;
    }

    public static boolean follows(Store s, long member, long followee) {
        return member != 0 && !s.filter("follows", f -> id(f, "memberId") == member && id(f, "followeeId") == followee).isEmpty();
    }

    /** BgmTrackDto: a track put in a music room. */
    public static JsonObject bgmTrack(Store s, JsonObject bt, long viewer) {
        JsonObject o = new JsonObject();
        copy(bt, o, "btId", "mrId", "memberId", "story", "contentType", "regAt", "modAt", "status", "listenCount", "hashtagList", "buyType");
        long btId = id(bt, "btId");
        JsonObject track = s.find("tracks", "trackId", id(bt, "trackId"));
        o.add("track", track == null ? JsonNull.INSTANCE : track(s, track));
        JsonObject member = s.find("members", "memberId", id(bt, "memberId"));
        o.add("member", member == null ? JsonNull.INSTANCE : memberSimple(s, member, viewer));
        o.addProperty("likeCount", likeCount(s, "bgmTrack", btId));
        o.addProperty("likeYn", yn(liked(s, viewer, "bgmTrack", btId)));
        o.addProperty("commentCount", commentCount(s, "bgmTrack", btId));
        return o;
    }

    /** MusicRoomAlbumDto. */
    public static JsonObject roomAlbum(Store s, JsonObject a, long viewer) {
        JsonObject o = new JsonObject();
        copy(a, o, "mraId", "mrId", "mraName", "description", "imageUrl", "regAt", "modAt", "status");
        long mraId = id(a, "mraId");
        o.addProperty("bgmTrackCount", s.where("bgmTracks", "mraId", mraId).size());
        o.addProperty("likeCount", likeCount(s, "musicRoomAlbum", mraId));
        o.addProperty("likeYn", yn(liked(s, viewer, "musicRoomAlbum", mraId)));
        o.addProperty("commentCount", commentCount(s, "musicRoomAlbum", mraId));
        // the album's head song: its first BGM in the album's order
        List<JsonObject> songs = RoomRoutes.albumSongs(s, a);
        if (!songs.isEmpty()) o.add("titleBgmTrack", bgmTrack(s, songs.get(0), viewer));
        JsonObject room = s.find("musicRooms", "mrId", id(a, "mrId"));
        JsonObject owner = room == null ? null : s.find("members", "memberId", id(room, "memberId"));
        if (owner != null) {
            o.add("memberId", owner.get("memberId"));
            o.add("nickName", owner.get("nickName"));
            o.add("memberImageUrl", owner.get("imageUrl"));
        }
        return o;
    }

    /** MusicRoomDto: the member's own room with its counts and albums. */
    public static JsonObject musicRoom(Store s, JsonObject room, long viewer) {
        JsonObject o = new JsonObject();
        copy(room, o, "mrId", "defaultMraId", "message", "backgroundImageUrl", "totalVisit", "todayVisit");
        long mrId = id(room, "mrId");
        List<JsonObject> bgm = s.where("bgmTracks", "mrId", mrId);
        int likes = 0, todayLikes = 0;
        for (JsonObject bt : bgm) {
            for (JsonObject l : s.filter("likes", l -> l.get("targetType").getAsString().equals("bgmTrack") && id(l, "targetId") == id(bt, "btId"))) {
                likes++;
                if (today(l)) todayLikes++;
            }
        }
        List<JsonObject> board = s.filter("comments", c -> c.get("targetType").getAsString().equals("musicRoom") && id(c, "targetId") == mrId);
        o.addProperty("totalLike", likes);
        o.addProperty("todayLike", todayLikes);
        o.addProperty("totalComment", board.size());
        o.addProperty("todayComment", board.stream().filter(Views::today).count());
        JsonArray albums = new JsonArray();
        for (JsonObject a : s.where("musicRoomAlbums", "mrId", mrId)) albums.add(roomAlbum(s, a, viewer));
        o.add("musicRoomAlbumList", albums);
        return o;
    }

    /** MusicRoomProfileDto: the head of a room as a visitor sees it. */
    public static JsonObject roomProfile(Store s, JsonObject room, long viewer) {
        JsonObject o = new JsonObject();
        copy(room, o, "mrId", "memberId", "message", "defaultMraId", "backgroundImageUrl", "totalVisit", "todayVisit", "regAt", "modAt");
        long mrId = id(room, "mrId");
        long memberId = id(room, "memberId");
        JsonObject m = s.find("members", "memberId", memberId);
        copy(m, o, "nickName", "imageUrl");
        if (m != null) o.addProperty("i14yId", String.valueOf(id(m, "kakaoId")));
        JsonObject settings = settings(s, m);
        copy(settings, o, "kakaoStoryOpenYn", "plazaOpenYn", "privacy");
        o.addProperty("followerCount", s.where("follows", "followeeId", memberId).size());
        o.addProperty("followYn", yn(follows(s, viewer, memberId)));
        o.addProperty("vistorBookCount", commentCount(s, "musicRoom", mrId));
        o.addProperty("bgmTrackCount", s.where("bgmTracks", "mrId", mrId).size());
        o.addProperty("musicRoomAlbumCount", s.where("musicRoomAlbums", "mrId", mrId).size());
        o.addProperty("wishCount", s.where("wishes", "memberId", memberId).size());
        return o;
    }

    /** The member's settings: the seed's "memberSettings" defaults overlaid with the member's own. */
    public static JsonObject settings(Store s, JsonObject member) {
        JsonObject o = new JsonObject();
        JsonElement defaults = s.value("memberSettings");
        if (defaults != null && defaults.isJsonObject()) {
            for (String k : defaults.getAsJsonObject().keySet()) o.add(k, defaults.getAsJsonObject().get(k));
        }
        if (member != null && member.has("settings")) {
            JsonObject own = member.getAsJsonObject("settings");
            for (String k : own.keySet()) o.add(k, own.get(k));
        }
        return o;
    }

    /** MemberDto: the calling member with its own music room. */
    public static JsonObject member(Store s, JsonObject m) {
        JsonObject o = new JsonObject();
        copy(m, o, "memberId", "nickName", "imageUrl", "status", "serviceUserId", "paidYn");
        o.addProperty("i14yId", String.valueOf(id(m, "kakaoId")));
        JsonObject settings = settings(s, m);
        copy(settings, o, "listenMarkYn");
        JsonObject account = s.find("kakaoAccounts", "id", id(m, "kakaoId"));
        o.addProperty("storyLinkYn", yn(account != null && account.has("story")));
        JsonObject room = roomOfMember(s, id(m, "memberId"));
        o.add("musicRoom", room == null ? JsonNull.INSTANCE : musicRoom(s, room, id(m, "memberId")));
        return o;
    }
}
