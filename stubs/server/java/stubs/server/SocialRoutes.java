// Replacement API server (stand-in for the music API server that can't be had): the social part's
// calls: likes and my likes, follows and friend lists, blocks, notifications, recommended rooms,
// hashtags, short links and reports.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Likes are rows of "likes" (memberId, targetType, targetId, favoriteId, regAt), follows rows of
 * "follows" (memberId, followeeId, regAt), blocks rows of "unfriends" (memberId, unfriendId).
 * Notifications are worked out from those rows and from the comments (a mention is a "mention"
 * component of a comment's JSON content naming the member).
 */
final class SocialRoutes implements Routes.RouteSet {
    /** The like kinds of the paths (/v11/likes/{kind}) and the target type their rows keep. */
    static final Map<String, String> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put("bgmTracks", "bgmTrack");
        KINDS.put("musicRoomAlbums", "musicRoomAlbum");
        KINDS.put("tracks", "track");
        KINDS.put("albums", "album");
        KINDS.put("artists", "artist");
        KINDS.put("playLists", "playList");
        KINDS.put("broadcastPrograms", "broadcastProgram");
    }

    @Override
    public void register(Routes routes) {
        // like / cancel a like: a member likes a thing once
        routes.post("/v11/likes/{kind}/{id}", c -> {
            long me = Views.id(c.member(), "memberId");
            String type = kind(c);
            long id = c.paramLong("id");
            if (!Views.liked(c.store, me, type, id)) {
                JsonObject like = new JsonObject();
                like.addProperty("memberId", me);
                like.addProperty("targetType", type);
                like.addProperty("targetId", id);
                like.addProperty("regAt", Store.now());
                c.store.insert("likes", "favoriteId", like);
            }
            return message("liked: " + Views.likeCount(c.store, type, id));
        });
        routes.delete("/v11/likes/{kind}/{id}", c -> {
            long me = Views.id(c.member(), "memberId");
            String type = kind(c);
            long id = c.paramLong("id");
            c.store.remove("likes", l -> Views.id(l, "memberId") == me && type.equals(StartRoutes.str(l, "targetType"))
                    && Views.id(l, "targetId") == id);
            return message("unliked: " + Views.likeCount(c.store, type, id));
        });

        // my likes of one kind, newest first, countPerPage after pivotId (a favoriteId; 0 = from the top)
        routes.get("/v11/likes/{kind}", c -> {
            long me = Views.id(c.member(), "memberId");
            String type = kind(c);
            long pivot = c.queryLong("pivotId", 0);
            List<JsonObject> mine = c.store.filter("likes", l -> Views.id(l, "memberId") == me
                    && type.equals(StartRoutes.str(l, "targetType")) && (pivot <= 0 || Views.id(l, "favoriteId") < pivot));
            mine.sort(Comparator.comparing((JsonObject l) -> java.util.Objects.toString(StartRoutes.str(l, "regAt"), "")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject l : mine) {
                if (out.size() >= c.queryLong("countPerPage", 20)) break;
                JsonObject v = liked(c.store, type, l, me);
                if (v != null) out.add(v);
            }
            return Reply.ok(out);
        });

        // follow / unfollow
        routes.post("/v11/members/me/followees/{memberId}", c -> {
            long me = Views.id(c.member(), "memberId");
            long followee = c.paramLong("memberId");
            if (c.store.find("members", "memberId", followee) == null) throw Reply.error(404, "no such member");
            if (followee == me) throw Reply.error(400, "can't follow oneself");
            // a block either way refuses (423); a second follow is told apart (409)
            if (blocked(c.store, me, followee) || blocked(c.store, followee, me)) throw Reply.error(423, "blocked");
            if (Views.follows(c.store, me, followee)) throw Reply.error(409, "already followed");
            JsonObject f = new JsonObject();
            f.addProperty("memberId", me);
            f.addProperty("followeeId", followee);
            f.addProperty("regAt", Store.now());
            c.store.insert("follows", null, f);
            return Reply.ok(new JsonObject());
        });
        routes.delete("/v11/members/me/followees/{memberId}", c -> {
            long me = Views.id(c.member(), "memberId");
            long followee = c.paramLong("memberId");
            c.store.remove("follows", f -> Views.id(f, "memberId") == me && Views.id(f, "followeeId") == followee);
            return message("unfollowed");
        });

        // friend lists: whom I follow, who follows me, my messenger friends who are members
        routes.get("/v11/members/me/followees", c -> {
            long me = Views.id(c.member(), "memberId");
            return members(c, c.store.where("follows", "memberId", me).stream().map(f -> Views.id(f, "followeeId")), me);
        });
        routes.get("/v11/members/me/followers", c -> {
            long me = Views.id(c.member(), "memberId");
            return members(c, c.store.where("follows", "followeeId", me).stream().map(f -> Views.id(f, "memberId")), me);
        });
        routes.get("/v11/members/me/kakaoFriends", c -> {
            JsonObject meRow = c.member();
            JsonObject account = c.store.find("kakaoAccounts", "id", Views.id(meRow, "kakaoId"));
            List<Long> ids = new ArrayList<>();
            if (account != null && account.has("friends")) {
                for (JsonElement k : account.getAsJsonArray("friends")) {
                    JsonObject m = c.store.memberOfAccount(k.getAsLong());
                    if (m != null) ids.add(Views.id(m, "memberId"));
                }
            }
            return members(c, ids.stream(), Views.id(meRow, "memberId"));
        });

        // blocks: a blocked member is answered 200, any other 404
        routes.get("/v11/members/me/unfriends/{memberId}", c -> {
            long me = Views.id(c.member(), "memberId");
            if (!blocked(c.store, me, c.paramLong("memberId"))) throw Reply.error(404, "not blocked");
            return Reply.ok(new JsonObject());
        });
        routes.post("/v11/members/me/unfriends", c -> {
            long me = Views.id(c.member(), "memberId");
            for (long id : ids(c)) {
                if (id == me || blocked(c.store, me, id)) continue;
                JsonObject b = new JsonObject();
                b.addProperty("memberId", me);
                b.addProperty("unfriendId", id);
                b.addProperty("regAt", Store.now());
                c.store.insert("unfriends", null, b);
            }
            return Reply.ok(new JsonObject());
        });
        // my blocked members (settings' block list), by memberId after the pivot, a page at a time
        routes.get("/v11/members/me/unfriends", c -> {
            long me = Views.id(c.member(), "memberId");
            long pivot = c.queryLong("pivotId", 0);
            JsonArray out = new JsonArray();
            c.store.filter("unfriends", b -> Views.id(b, "memberId") == me).stream().map(b -> Views.id(b, "unfriendId"))
                    .filter(id -> id > pivot).sorted().limit(c.queryLong("countPerPage", 20))
                    .map(id -> c.store.find("members", "memberId", id)).filter(m -> m != null)
                    .forEach(m -> out.add(Views.memberSimple(c.store, m, me)));
            return Reply.ok(out);
        });
        routes.delete("/v11/members/me/unfriends", c -> {
            long me = Views.id(c.member(), "memberId");
            List<Long> ids = ids(c);
            c.store.remove("unfriends", b -> Views.id(b, "memberId") == me && ids.contains(Views.id(b, "unfriendId")));
            return Reply.ok(new JsonObject());
        });

        // notifications: what others did to my things (type=me), what my followees did (friend), events
        routes.get("/v11/notifications", c -> {
            long me = Views.id(c.member(), "memberId");
            return Reply.ok(Store.array(mine(c.store, me)));
        });
        routes.get("/v11/notifications/friend", c -> {
            long me = Views.id(c.member(), "memberId");
            long before = c.queryLong("timestamp", Long.MAX_VALUE);
            List<JsonObject> list = friends(c.store, me, before);
            JsonObject o = new JsonObject();
            o.add("notiList", Store.array(list.subList(0, Math.min(TabRoutes.FEED_PAGE, list.size()))));
            o.addProperty("hasMore", list.size() > TabRoutes.FEED_PAGE);
            o.addProperty("lastTimestamp", list.isEmpty() ? 0 : TabRoutes.millis(list.get(Math.min(TabRoutes.FEED_PAGE, list.size()) - 1)));
            return Reply.ok(o);
        });
        // new notifications since the last one seen (ids are the seconds of their time)
        routes.get("/v11/notifications/newNoti", c -> {
            long me = Views.id(c.member(), "memberId");
            long seen = c.queryLong("myNotificationId", 0);
            List<Long> ids = mine(c.store, me).stream().map(a -> TabRoutes.millis(a) / 1000).collect(Collectors.toList());
            JsonObject o = new JsonObject();
            o.addProperty("latestMyNotiId", ids.stream().max(Long::compare).orElse(0L));
            o.addProperty("newMyNotiCount", ids.stream().filter(id -> id > seen).count());
            return Reply.ok(o);
        });
        routes.get("/v11/tabs/plaza/newNoti", c -> {
            long me = Views.id(c.member(), "memberId");
            JsonObject o = new JsonObject();
            o.addProperty("latestMyNotiId", mine(c.store, me).stream().mapToLong(a -> TabRoutes.millis(a) / 1000).max().orElse(0));
            o.addProperty("latestFriendNotiId", friends(c.store, me, Long.MAX_VALUE).stream().mapToLong(a -> TabRoutes.millis(a) / 1000).max().orElse(0));
            o.addProperty("latestEventNotiId", c.store.table("events").stream().mapToLong(e -> Views.id(e, "eventId")).max().orElse(0));
            return Reply.ok(o);
        });
        routes.get("/v11/notifications/event", c -> {
            c.member();
            return Reply.ok(Store.array(c.store.table("events")));
        });

        // recommended rooms: the rooms of other members, most visited first
        routes.get("/v11/tabs/plaza/recommendMusicRooms", c -> recommended(c, null));
        routes.get("/v11/tabs/plaza/starMusicRooms", c -> recommended(c, "STAR"));
        routes.get("/v11/tabs/plaza/brandMusicRooms", c -> recommended(c, "BRAND"));
        // members to follow: the ones I don't follow yet, with their latest BGM covers
        routes.get("/v11/tabs/friend/recommend", c -> {
            long me = Views.id(c.member(), "memberId");
            JsonArray out = new JsonArray();
            for (JsonObject m : c.store.filter("members", m -> Views.id(m, "memberId") != me && !Views.follows(c.store, me, Views.id(m, "memberId"))
                    && !blocked(c.store, me, Views.id(m, "memberId")))) {
                JsonObject room = Views.roomOfMember(c.store, Views.id(m, "memberId"));
                if (room == null) continue;
                JsonObject item = new JsonObject();
                item.add("member", Views.memberSimple(c.store, m, me));
                item.add("description", room.get("message"));
                item.addProperty("bgmTrackCount", c.store.where("bgmTracks", "mrId", Views.id(room, "mrId")).size());
                String type = StartRoutes.str(m, "memberType"); // STAR / BRAND rooms are "S" / "B"
                item.addProperty("mrType", type == null || type.isEmpty() ? "N" : type.substring(0, 1));
                JsonArray images = new JsonArray();
                for (JsonObject bt : TabRoutes.page(c.store, Views.id(room, "mrId"), 0, 4)) {
                    JsonObject v = Views.bgmTrack(c.store, bt, me);
                    if (v.get("track").isJsonObject() && v.getAsJsonObject("track").get("album").isJsonObject()) {
                        images.add(v.getAsJsonObject("track").getAsJsonObject("album").get("imageUrl"));
                    }
                }
                item.add("imageUrlList", images);
                item.addProperty("where", c.query("where"));
                out.add(item);
            }
            return Reply.ok(out);
        });

        // today's hashtags and the tag picker's list: the tags on BGM tracks, most used first, as one category
        routes.get("/v11/tabs/plaza/hashtag", c -> hashtags(c, "오늘의 해시태그"));
        routes.get("/v11/hashtags", c -> hashtags(c, "BGM 태그"));
        // a hashtag's BGM tracks, newest first, countPerPage after btId
        routes.get("/v11/hashtags/detail", c -> {
            long me = Views.id(c.member(), "memberId");
            String tag = c.query("hashtag");
            long pivot = c.queryLong("btId", 0);
            List<JsonObject> rows = c.store.filter("bgmTracks", bt -> tags(bt).contains(tag) && (pivot == 0 || Views.id(bt, "btId") < pivot));
            rows.sort(Comparator.comparingLong(bt -> -Views.id(bt, "btId")));
            return Reply.ok(TabRoutes.bgmTracks(c.store, rows.subList(0, (int) Math.min(c.queryLong("countPerPage", 20), rows.size())), me));
        });

        // short links to share: kept in "shortLinks", one per thing and channel
        for (String kind : new String[]{"tracks", "albums", "artists", "playLists", "musicRoomAlbums", "musicRooms", "bgmTracks"}) {
            routes.get("/v11/" + kind + "/{id}/shortenUrl", c -> {
                c.member();
                String target = kind + "/" + c.paramLong("id");
                String channel = c.query("channelId");
                JsonObject link = c.store.filter("shortLinks", l -> target.equals(StartRoutes.str(l, "target"))
                        && String.valueOf(channel).equals(String.valueOf(StartRoutes.str(l, "channelId")))).stream().findFirst().orElse(null);
                if (link == null) {
                    link = new JsonObject();
                    link.addProperty("target", target);
                    link.addProperty("channelId", channel);
                    c.store.insert("shortLinks", "code", link);
                }
                JsonObject o = new JsonObject();
                o.addProperty("url", "http://" + c.header("Host") + "/s/" + Views.id(link, "code"));
                return Reply.ok(o);
            });
        }

        // a report of content: kept in "complaints"
        routes.post("/v11/contentComplaints", c -> {
            JsonObject row = c.jsonObject();
            long me = Views.id(c.member(), "memberId");
            // "G" (another reason) needs its text; a member reports a thing once
            if ("G".equals(StartRoutes.str(row, "complaintCode")) && String.valueOf(StartRoutes.str(row, "content")).trim().isEmpty()) {
                throw Reply.error(412, "content required");
            }
            if (!c.store.filter("complaints", r -> Views.id(r, "memberId") == me && Views.id(r, "objectId") == Views.id(row, "objectId")
                    && String.valueOf(StartRoutes.str(r, "objectType")).equals(String.valueOf(StartRoutes.str(row, "objectType")))).isEmpty()) {
                throw Reply.error(409, "already reported");
            }
            row.addProperty("memberId", me);
            row.addProperty("regAt", Store.now());
            c.store.insert("complaints", "complaintId", row);
            return message("reported");
        });
    }

    static String kind(Call c) throws Reply {
        String type = KINDS.get(c.param("kind"));
        if (type == null) throw Reply.error(404, "no such like kind");
        return type;
    }

    static Reply message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return Reply.ok(o);
    }

    static boolean blocked(Store s, long member, long other) {
        return !s.filter("unfriends", b -> Views.id(b, "memberId") == member && Views.id(b, "unfriendId") == other).isEmpty();
    }

    static List<Long> ids(Call c) throws Reply {
        List<Long> out = new ArrayList<>();
        JsonElement body = c.json();
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) out.add(e.getAsLong());
        }
        return out;
    }

    /** CategorizedHashtagListDto rows: the tags on BGM tracks, most used first, as one category of this name. */
    static Reply hashtags(Call c, String name) throws Reply {
        c.member();
        Map<String, Integer> uses = new LinkedHashMap<>();
        for (JsonObject bt : c.store.table("bgmTracks")) {
            for (String tag : tags(bt)) uses.merge(tag, 1, Integer::sum);
        }
        JsonArray tags = new JsonArray();
        uses.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            JsonObject t = new JsonObject();
            t.addProperty("hashtag", e.getKey());
            t.addProperty("hashtagOrder", tags.size() + 1);
            tags.add(t);
        });
        JsonArray out = new JsonArray();
        if (tags.size() > 0) {
            JsonObject category = new JsonObject();
            category.addProperty("htcId", 1);
            category.addProperty("htcName", name);
            category.addProperty("htcOrder", 1);
            category.add("hashTagList", tags);
            out.add(category);
        }
        return Reply.ok(out);
    }

    static List<String> tags(JsonObject bt) {
        List<String> out = new ArrayList<>();
        if (bt.has("hashtagList") && bt.get("hashtagList").isJsonArray()) {
            for (JsonElement t : bt.getAsJsonArray("hashtagList")) out.add(t.getAsString());
        }
        return out;
    }

    /**
     * FollowerMember rows of the given members whose nickname holds the keyword, in nickname order
     * (orderBy=UPDATE: the latest BGM added first); page (from 1) of countPerPage (0: all).
     */
    static Reply members(Call c, java.util.stream.Stream<Long> ids, long me) throws Reply {
        String kw = c.query("keyword");
        Comparator<JsonObject> order = "UPDATE".equals(c.query("orderBy"))
                ? Comparator.comparing((JsonObject m) -> latestBgm(c.store, Views.id(m, "memberId"))).reversed()
                : Comparator.comparing(m -> String.valueOf(StartRoutes.str(m, "nickName")));
        List<JsonObject> rows = ids.distinct().map(id -> c.store.find("members", "memberId", id))
                .filter(m -> m != null && (kw == null || kw.isEmpty() || String.valueOf(StartRoutes.str(m, "nickName")).contains(kw)))
                .sorted(order).collect(Collectors.toList());
        int per = (int) c.queryLong("countPerPage", 0);
        int from = per <= 0 ? 0 : (int) Math.min(rows.size(), (Math.max(1, c.queryLong("page", 1)) - 1) * per);
        JsonArray out = new JsonArray();
        for (JsonObject m : rows.subList(from, per <= 0 ? rows.size() : Math.min(rows.size(), from + per))) {
            out.add(Views.memberSimple(c.store, m, me));
        }
        return Reply.ok(out);
    }

    static String latestBgm(Store s, long memberId) {
        return s.where("bgmTracks", "memberId", memberId).stream().map(bt -> java.util.Objects.toString(StartRoutes.str(bt, "regAt"), ""))
                .max(String::compareTo).orElse("");
    }

    /** The view of one like in my-likes lists, by kind; null when the liked thing is gone. */
    static JsonObject liked(Store s, String type, JsonObject like, long me) {
        long id = Views.id(like, "targetId");
        JsonObject o = new JsonObject();
        o.add("favoriteId", like.get("favoriteId"));
        switch (type) {
            case "bgmTrack":
            case "musicRoomAlbum": {
                boolean bgm = type.equals("bgmTrack");
                JsonObject row = bgm ? s.find("bgmTracks", "btId", id) : s.find("musicRoomAlbums", "mraId", id);
                if (row == null) return null;
                JsonObject room = s.find("musicRooms", "mrId", Views.id(row, "mrId"));
                JsonObject owner = room == null ? null : s.find("members", "memberId", Views.id(room, "memberId"));
                o.addProperty("objectType", bgm ? "BGMTRACK" : "MUSICROOMALBUM");
                o.addProperty("objectId", id);
                o.add("mrId", row.get("mrId"));
                o.add("likedAt", like.get("regAt"));
                if (owner != null) o.add("memberNickName", owner.get("nickName"));
                if (bgm) {
                    JsonObject track = Views.bgmTrack(s, row, me).getAsJsonObject("track");
                    if (track != null) {
                        o.add("objectTitle", track.get("name"));
                        o.addProperty("objectSubtitle", names(track.getAsJsonArray("artistList")));
                        if (track.get("album").isJsonObject()) o.add("imageUrl", track.getAsJsonObject("album").get("imageUrl"));
                    }
                } else {
                    o.add("objectTitle", row.get("mraName"));
                    // the album's song count ("12곡")
                    o.addProperty("objectSubtitle", String.valueOf(s.where("bgmTracks", "mraId", id).size()));
                    o.add("imageUrl", row.get("imageUrl"));
                }
                return o;
            }
            case "track": {
                JsonObject t = s.find("tracks", "trackId", id);
                if (t == null) return null;
                JsonObject v = Views.track(s, t);
                o.addProperty("trackId", id);
                o.add("name", v.get("name"));
                o.addProperty("artistName", names(v.getAsJsonArray("artistList")));
                if (v.get("album").isJsonObject()) {
                    o.add("albumName", v.getAsJsonObject("album").get("name"));
                    o.add("albumImageUrl", v.getAsJsonObject("album").get("imageUrl"));
                }
                return o;
            }
            case "album": {
                JsonObject a = s.find("albums", "albumId", id);
                if (a == null) return null;
                JsonObject v = Views.album(s, a);
                for (String k : v.keySet()) o.add(k, v.get(k));
                o.addProperty("artistName", names(v.getAsJsonArray("artistList")));
                o.addProperty("trackCount", s.where("tracks", "albumId", id).size());
                return o;
            }
            case "artist": {
                JsonObject a = s.find("artists", "artistId", id);
                if (a == null) return null;
                JsonObject v = Views.artist(a);
                for (String k : v.keySet()) o.add(k, v.get(k));
                return o;
            }
            default: {
                // play lists and programs: the rows of their own tables, when the seed has them
                JsonObject row = s.find(type + "s", type.equals("playList") ? "plId" : "programId", id);
                if (row == null) return null;
                for (String k : row.keySet()) o.add(k, row.get(k));
                return o;
            }
        }
    }

    static String names(JsonArray artists) {
        List<String> out = new ArrayList<>();
        if (artists != null) {
            for (JsonElement a : artists) out.add(a.getAsJsonObject().get("name").getAsString());
        }
        return String.join(", ", out);
    }

    /**
     * Every activity as a NotiDto, newest first, keeping those the filter takes. Work rows carry
     * actorId, ownerId (whose thing it touched) and mentionedId; these are left out of the reply.
     */
    static List<JsonObject> activities(Store s, Predicate<JsonObject> keep, long me) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject l : s.table("likes")) {
            String type = StartRoutes.str(l, "targetType");
            if ("bgmTrack".equals(type) || "musicRoomAlbum".equals(type)) {
                all.add(activity(s, me, "LIKE_" + type.toUpperCase(), l, type, Views.id(l, "targetId"), null, 0));
            }
        }
        for (JsonObject cm : s.table("comments")) {
            String type = StartRoutes.str(cm, "targetType");
            if (type == null) continue;
            List<JsonObject> parts = components(cm);
            StringBuilder text = new StringBuilder();
            for (JsonObject p : parts) {
                if ("text".equals(StartRoutes.str(p, "type"))) text.append(StartRoutes.str(p, "body"));
            }
            all.add(activity(s, me, "COMMENT_" + type.toUpperCase(), cm, type, Views.id(cm, "targetId"), text.toString(), 0));
            for (JsonObject p : parts) {
                if ("mention".equals(StartRoutes.str(p, "type"))) {
                    all.add(activity(s, me, "MENTION_" + type.toUpperCase(), cm, type, Views.id(cm, "targetId"), text.toString(),
                            Long.parseLong(StartRoutes.str(p, "body").trim())));
                }
            }
        }
        for (JsonObject f : s.table("follows")) {
            // the follower's room opens from it
            JsonObject a = activity(s, me, "FOLLOW_MEMBER", f, "member", Views.id(f, "followeeId"), null, 0);
            a.addProperty("ownerId", Views.id(f, "followeeId"));
            a.addProperty("objectId", Views.id(Views.roomOfMember(s, Views.id(f, "memberId")), "mrId"));
            all.add(a);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : all) {
            if (Views.id(a, "actorId") != me && !blocked(s, me, Views.id(a, "actorId")) && keep.test(a)) out.add(a);
        }
        out.sort(Comparator.comparing((JsonObject a) -> java.util.Objects.toString(StartRoutes.str(a, "regAt"), "")).reversed());
        for (JsonObject a : out) {
            a.remove("actorId");
            a.remove("ownerId");
            a.remove("mentionedId");
        }
        return out;
    }

    /** What others did to my things, and mentions of me. */
    static List<JsonObject> mine(Store s, long me) {
        return activities(s, a -> Views.id(a, "mentionedId") == 0 ? Views.id(a, "ownerId") == me : Views.id(a, "mentionedId") == me, me);
    }

    /** What the members I follow did, before a time, to things not mine (those are my news). */
    static List<JsonObject> friends(Store s, long me, long before) {
        List<Long> followees = s.where("follows", "memberId", me).stream().map(f -> Views.id(f, "followeeId")).collect(Collectors.toList());
        return activities(s, a -> followees.contains(Views.id(a, "actorId")) && Views.id(a, "mentionedId") == 0 && Views.id(a, "ownerId") != me
                && TabRoutes.millis(a) < before, me);
    }

    /** The components of a comment: its JSON content, or one text piece for plain text. */
    static List<JsonObject> components(JsonObject comment) {
        List<JsonObject> out = new ArrayList<>();
        String content = String.valueOf(StartRoutes.str(comment, "content"));
        if ("text/hanover-comment-json".equals(StartRoutes.str(comment, "contentType"))) {
            for (JsonElement e : JsonParser.parseString(content).getAsJsonArray()) out.add(e.getAsJsonObject());
        } else {
            JsonObject t = new JsonObject();
            t.addProperty("type", "text");
            t.addProperty("body", content);
            out.add(t);
        }
        return out;
    }

    static JsonObject activity(Store s, long me, String activityType, JsonObject row, String targetType, long targetId, String detail, long mentioned) {
        long actor = Views.id(row, "memberId");
        JsonObject a = new JsonObject();
        a.addProperty("actorId", actor);
        a.addProperty("mentionedId", mentioned);
        a.add("regAt", row.get("regAt"));
        JsonObject actorRow = s.find("members", "memberId", actor);
        if (actorRow != null) a.add("member", Views.memberSimple(s, actorRow, me));
        JsonObject act = new JsonObject();
        act.addProperty("activityType", activityType);
        act.addProperty("objectType", targetType.toUpperCase());
        act.addProperty("objectId", targetId);
        act.add("regAt", row.get("regAt"));
        a.add("memberActivity", act);
        a.addProperty("objectId", targetId);
        a.addProperty("activityDetail", detail);
        a.addProperty("count", 1);
        // the title tells who did what ("민지님이 '파도 소리' BGM을 좋아합니다."): the app bolds the
        // actor's nickname inside it and puts the comment after it
        String title = "";
        JsonObject target = null;
        switch (targetType) {
            case "bgmTrack":
                target = s.find("bgmTracks", "btId", targetId);
                JsonObject track = target == null ? null : s.find("tracks", "trackId", Views.id(target, "trackId"));
                title = "'" + (track == null ? "" : StartRoutes.str(track, "name")) + "' BGM";
                break;
            case "musicRoomAlbum":
                target = s.find("musicRoomAlbums", "mraId", targetId);
                title = "'" + (target == null ? "" : StartRoutes.str(target, "mraName")) + "' 앨범";
                break;
            case "musicRoom":
                target = s.find("musicRooms", "mrId", targetId);
                JsonObject owner = target == null ? null : s.find("members", "memberId", Views.id(target, "memberId"));
                title = (owner == null ? "" : StartRoutes.str(owner, "nickName")) + "님의 뮤직룸";
                break;
            case "member":
                target = s.find("musicRooms", "memberId", targetId);
                JsonObject m = s.find("members", "memberId", targetId);
                title = (m == null ? "" : StartRoutes.str(m, "nickName")) + "님";
                break;
        }
        String actorName = (actorRow == null ? "" : StartRoutes.str(actorRow, "nickName")) + "님이 ";
        if (activityType.startsWith("LIKE_")) title = actorName + title + "을 좋아합니다.";
        else if (activityType.startsWith("COMMENT_")) title = actorName + title + "에 댓글을 남겼습니다. ";
        else if (activityType.startsWith("MENTION_")) title = actorName + title + "의 댓글에서 회원님을 언급했습니다. ";
        else if (activityType.startsWith("FOLLOW_")) title = actorName + title + "을 팔로우합니다.";
        a.addProperty("title", title);
        if (target != null) {
            a.addProperty("extraInfo", String.valueOf(Views.id(target, "mrId")));
            JsonObject room = s.find("musicRooms", "mrId", Views.id(target, "mrId"));
            if (room != null && !a.has("ownerId")) a.addProperty("ownerId", Views.id(room, "memberId"));
        }
        return a;
    }

    /** RecommendMusicRoomAlbumDto rows: rooms of other members (of the given member type, if any). */
    static Reply recommended(Call c, String memberType) throws Reply {
        long me = Views.id(c.member(), "memberId");
        List<JsonObject> rooms = c.store.filter("musicRooms", r -> {
            JsonObject m = c.store.find("members", "memberId", Views.id(r, "memberId"));
            return m != null && Views.id(r, "memberId") != me && !blocked(c.store, me, Views.id(r, "memberId"))
                    && (memberType == null || memberType.equals(StartRoutes.str(m, "memberType")));
        });
        rooms.sort(Comparator.comparingLong(r -> -Views.id(r, "totalVisit")));
        int per = (int) c.queryLong("countPerPage", 20);
        int from = (int) (Math.max(1, c.queryLong("page", 1)) - 1) * per;
        JsonArray out = new JsonArray();
        for (JsonObject r : rooms.subList(Math.min(from, rooms.size()), Math.min(from + per, rooms.size()))) {
            long mrId = Views.id(r, "mrId");
            List<JsonObject> latest = TabRoutes.page(c.store, mrId, 0, 1);
            JsonObject o = latest.isEmpty() ? new JsonObject() : Views.bgmTrack(c.store, latest.get(0), me);
            if (!latest.isEmpty()) o.add("titleBgmTrack", Views.bgmTrack(c.store, latest.get(0), me));
            o.add("member", Views.memberSimple(c.store, c.store.find("members", "memberId", Views.id(r, "memberId")), me));
            Views.copy(r, o, "mrId", "defaultMraId");
            o.add("mraId", r.get("defaultMraId"));
            o.add("description", r.get("message"));
            o.addProperty("bgmTrackCount", c.store.where("bgmTracks", "mrId", mrId).size());
            o.add("todayVisitCount", r.get("todayVisit"));
            o.addProperty("type", memberType == null ? "RECOMMEND" : memberType);
            out.add(o);
        }
        return Reply.ok(out);
    }
}
