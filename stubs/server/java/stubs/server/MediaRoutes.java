// Replacement API server: the media part's calls — the emoticon item server (the account's
// emoticon sets, their images, the use log), the video service's clip information (Klimt), image
// upload (v11/images) and the images it and the seed's image URLs name.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Emoticons: GET /emoticon/v1/items/my (table emoticonSets: id, title, count), GET
 * /emoticon/v1/items/{id}/resources/{n} (the set's n-th emoticon as a PNG), POST
 * /emoticon/v1/logs/use (a sent emoticon, kept in emoticonUses).
 * Videos (table tvClipLinks: clipLinkId, channelId, channelName, title, vid, duration, playCount,
 * videoUrl): GET /api/v2/app/cliplinks/{id}/impress, GET /api/v1/app/cliplinks/{id}/raw/videolocation,
 * GET /api/v1/app/cliplinks/{id}/related/cliplinks; the music API's GET /v11/kakaoTvClipLinks/{id} (a clip's
 * detail: its tracks (trackIds), the play list holding it (table tvPlayLists: playListId, playListName,
 * channelId, clipLinkIds), the other programmes) and GET /v11/kakaoTvChannels (table tvChannels:
 * channelId, channelName, broadcastDayOfWeekType; page and size).
 * Crash reports: POST /api/{project}/envelope (Sentry envelopes; events kept in crashReports).
 * Images: POST /v11/images (multipart parts "images", kept in table images) answers their URLs;
 * PUT /v11/members/me/image and /v11/musicRooms/me/image keep the body's picture the same way and
 * set the member's imageUrl or the room's backgroundImageUrl;
 * GET /images/{name} serves an uploaded image, or a plain placeholder PNG for any other name; GET
 * /thumb/{size}/?fname= (the image CDN) serves such an image scaled to the size.
 */
final class MediaRoutes implements Routes.RouteSet {
    /** Host of the images this server serves. */
    static final String IMAGE_HOST = "http://img.music.example";
    /** The video service's web site (a clip's page is {TV_WEB}/v/{clipLinkId}). */
    static final String TV_WEB = "http://tv.company.example";

    @Override
    public void register(Routes routes) {
        routes.get("/emoticon/v1/items/my", c -> {
            c.kakaoId();
            JsonArray items = new JsonArray();
            for (JsonObject set : c.store.table("emoticonSets")) {
                items.add(set.deepCopy());
            }
            JsonObject o = new JsonObject();
            o.add("items", items);
            return Reply.ok(o);
        });
        routes.get("/emoticon/v1/items/{id}/resources/{n}", c -> {
            JsonObject set = c.store.find("emoticonSets", "id", c.param("id"));
            long n = c.paramLong("n");
            if (set == null || n < 1 || n > set.get("count").getAsLong()) throw Reply.error(404, "no such emoticon");
            return Reply.file("image/png", png(c.param("id") + "/" + n, 120));
        });
        routes.post("/emoticon/v1/logs/use", c -> {
            JsonObject use = c.jsonObject();
            use.addProperty("kakaoId", c.kakaoId());
            use.addProperty("usedAt", Store.now());
            c.store.insert("emoticonUses", null, use);
            return Reply.ok(new JsonObject());
        });

        routes.get("/api/v2/app/cliplinks/{id}/impress", c -> {
            JsonObject clip = clipLink(c);
            JsonObject o = new JsonObject();
            o.add("clipLink", clipLinkView(clip));
            o.addProperty("uuid", "uuid-" + c.param("id"));
            o.addProperty("tid", "tid-" + c.store.newId());
            JsonObject raw = new JsonObject();
            raw.add("vid", clip.get("vid"));
            raw.addProperty("standardProfile", "MAIN");
            JsonArray outputs = new JsonArray();
            JsonObject output = new JsonObject();
            output.addProperty("width", 640);
            output.addProperty("height", 360);
            output.addProperty("label", "360p");
            output.addProperty("profile", "MAIN");
            outputs.add(output);
            raw.add("outputList", outputs);
            raw.add("videoLocation", videoLocation(clip));
            raw.addProperty("startPosition", c.queryLong("startPosition", 0));
            o.add("raw", raw);
            return Reply.ok(o);
        });
        routes.get("/api/v1/app/cliplinks/{id}/raw/videolocation", c -> Reply.ok(videoLocation(clipLink(c))));
        routes.get("/api/v1/app/cliplinks/{id}/related/cliplinks", c -> {
            JsonObject clip = clipLink(c);
            JsonArray list = new JsonArray();
            for (JsonObject other : c.store.where("tvClipLinks", "channelId", clip.get("channelId"))) {
                if (other != clip) list.add(clipLinkView(other));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("hasMore", false);
            return Reply.ok(o);
        });

        routes.get("/v11/kakaoTvClipLinks/{id}", c -> {
            JsonObject row = clipLink(c);
            JsonObject o = clipLinkItem(row);
            o.add("channelName", row.get("channelName"));
            o.addProperty("linkUrl", TV_WEB + "/v/" + row.get("clipLinkId").getAsLong());
            o.add("length", row.get("duration"));
            JsonArray tracks = new JsonArray();
            if (row.has("trackIds")) {
                for (com.google.gson.JsonElement id : row.getAsJsonArray("trackIds")) {
                    JsonObject t = c.store.find("tracks", "trackId", id.getAsLong());
                    if (t != null) tracks.add(Views.track(c.store, t));
                }
            }
            o.addProperty("trackCount", tracks.size());
            o.add("trackList", tracks);
            for (JsonObject list : c.store.table("tvPlayLists")) {
                if (!list.getAsJsonArray("clipLinkIds").contains(row.get("clipLinkId"))) continue;
                JsonObject playList = new JsonObject();
                Views.copy(list, playList, "playListId", "playListName", "channelId");
                JsonArray clips = new JsonArray();
                for (com.google.gson.JsonElement id : list.getAsJsonArray("clipLinkIds")) {
                    JsonObject clip = c.store.find("tvClipLinks", "clipLinkId", id.getAsLong());
                    if (clip != null) clips.add(clipLinkItem(clip));
                }
                playList.addProperty("clipLinkCount", clips.size());
                playList.add("clipLinkList", clips);
                o.add("playList", playList);
                break;
            }
            // the other programmes' clips
            JsonArray channels = new JsonArray();
            for (JsonObject channel : c.store.table("tvChannels")) {
                if (!channel.get("channelId").equals(row.get("channelId"))) channels.add(channelItem(c.store, channel));
            }
            o.add("channelList", channels);
            return Reply.ok(o);
        });
        routes.get("/v11/kakaoTvChannels", c -> {
            List<JsonObject> rows = c.store.where("tvChannels", "broadcastDayOfWeekType", c.query("broadcastDayOfWeekType"));
            long page = c.queryLong("page", 0), size = c.queryLong("size", 0);
            int from = size > 0 ? (int) Math.min(rows.size(), page * size) : 0;
            int to = size > 0 ? (int) Math.min(rows.size(), from + size) : rows.size();
            JsonArray list = new JsonArray();
            for (JsonObject channel : rows.subList(from, to)) list.add(channelItem(c.store, channel));
            return Reply.ok(list);
        });

        // crash reports (Sentry's envelope endpoint of the DSN's project): the events are kept in
        // table crashReports (project, event)
        routes.post("/api/{project}/envelope", c -> {
            byte[] body = c.body();
            if ("gzip".equalsIgnoreCase(c.header("Content-Encoding"))) {
                body = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body)).readAllBytes();
            }
            int at = lineEnd(body, 0) + 1; // the envelope's own header
            while (at < body.length) {
                int end = lineEnd(body, at);
                JsonObject item = com.google.gson.JsonParser.parseString(new String(body, at, end - at, StandardCharsets.UTF_8)).getAsJsonObject();
                int start = end + 1;
                int stop = item.has("length") ? start + item.get("length").getAsInt() : lineEnd(body, start);
                if ("event".equals(item.get("type").getAsString())) {
                    JsonObject report = new JsonObject();
                    report.addProperty("project", c.param("project"));
                    report.add("event", com.google.gson.JsonParser.parseString(new String(body, start, stop - start, StandardCharsets.UTF_8)));
                    c.store.insert("crashReports", null, report);
                }
                at = stop + 1;
            }
            return Reply.ok(new JsonObject());
        });

        routes.post("/v11/images", c -> {
            c.member();
            JsonArray urls = new JsonArray();
            for (Part part : multipart(c)) {
                if (!part.name.equals("images")) continue;
                urls.add(keep(c, part.fileName, part.contentType, part.data));
            }
            if (urls.size() == 0) throw Reply.error(400, "no images");
            JsonObject o = new JsonObject();
            o.add("imageUrlList", urls);
            return Reply.ok(o);
        });
        // a new profile picture (the member's imageUrl) or room background (the room's
        // backgroundImageUrl): the body is the picture itself
        routes.put("/v11/members/me/image", c -> {
            JsonObject me = c.member();
            me.addProperty("imageUrl", keep(c, null, c.header("Content-Type"), picture(c)));
            return Reply.ok(me.deepCopy());
        });
        routes.put("/v11/musicRooms/me/image", c -> {
            JsonObject room = Views.roomOfMember(c.store, c.member().get("memberId").getAsLong());
            if (room == null) throw Reply.error(404, "no music room");
            room.addProperty("backgroundImageUrl", keep(c, null, c.header("Content-Type"), picture(c)));
            return Reply.ok(room.deepCopy());
        });
        routes.get("/images/{name}", c -> image(c, c.param("name")));
        // the image CDN's thumbnails: /thumb/{size}/?fname={image URL}, the image scaled to the
        // size's width (or height when the width is 0)
        routes.get("/thumb/{size}", c -> {
            String fname = c.query("fname");
            int at = fname == null ? -1 : fname.indexOf("/images/");
            if (at < 0) throw Reply.error(404, "no such image");
            Reply original = image(c, fname.substring(at + 8));
            java.util.regex.Matcher size = java.util.regex.Pattern.compile("(\\d+)x(\\d+)").matcher(c.param("size"));
            BufferedImage in = ImageIO.read(new java.io.ByteArrayInputStream(original.bytes));
            if (!size.find() || in == null) return original;
            int w = Integer.parseInt(size.group(1)), h = Integer.parseInt(size.group(2));
            if (w == 0 && h == 0) return original;
            if (w == 0) w = Math.max(1, in.getWidth() * h / in.getHeight());
            if (h == 0) h = Math.max(1, in.getHeight() * w / in.getWidth());
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = out.createGraphics();
            g.drawImage(in, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            ImageIO.write(out, "png", data);
            return Reply.file("image/png", data.toByteArray());
        });
    }

    /** Keeps an uploaded image in table images; answers the URL it is served under. */
    private static String keep(Call c, String fileName, String contentType, byte[] data) {
        String name = c.store.newId() + suffix(fileName);
        JsonObject image = new JsonObject();
        image.addProperty("name", name);
        image.addProperty("contentType", contentType == null ? "application/octet-stream" : contentType);
        image.addProperty("data", Base64.getEncoder().encodeToString(data));
        c.store.insert("images", null, image);
        return IMAGE_HOST + "/images/" + name;
    }

    private static byte[] picture(Call c) throws Reply {
        if (c.body().length == 0) throw Reply.error(400, "no image");
        return c.body();
    }

    /** An uploaded image, or a plain placeholder PNG for any other name. */
    private static Reply image(Call c, String name) throws IOException {
        JsonObject image = c.store.find("images", "name", name);
        if (image != null) {
            return Reply.file(image.get("contentType").getAsString(), Base64.getDecoder().decode(image.get("data").getAsString()));
        }
        return Reply.file("image/png", png(name, 200));
    }

    private static JsonObject clipLink(Call c) throws Reply {
        JsonObject clip = c.store.find("tvClipLinks", "clipLinkId", c.paramLong("id"));
        if (clip == null) throw Reply.error(404, "no such clip link");
        return clip;
    }

    /** A clip link as the player reads it (ClipLink with its Clip and Channel). */
    private static JsonObject clipLinkView(JsonObject row) {
        JsonObject clipLink = new JsonObject();
        clipLink.add("id", row.get("clipLinkId"));
        clipLink.add("channelId", row.get("channelId"));
        clipLink.add("displayTitle", row.get("title"));
        JsonObject channel = new JsonObject();
        channel.add("id", row.get("channelId"));
        channel.add("name", row.get("channelName"));
        clipLink.add("channel", channel);
        JsonObject clip = new JsonObject();
        clip.add("id", row.get("clipLinkId"));
        clip.add("vid", row.get("vid"));
        clip.addProperty("status", "AVAILABLE");
        clip.add("duration", row.get("duration"));
        clip.addProperty("thumbnailUrl", IMAGE_HOST + "/images/clip" + row.get("clipLinkId").getAsLong() + ".png");
        clip.addProperty("ageLimit", "ALL");
        clip.add("playCount", row.get("playCount"));
        clipLink.add("clip", clip);
        return clipLink;
    }

    /** ClipLinkDto of the music API. */
    private static JsonObject clipLinkItem(JsonObject row) {
        JsonObject o = new JsonObject();
        Views.copy(row, o, "clipLinkId", "title", "playCount", "updateTime");
        o.addProperty("thumbnailUrl", IMAGE_HOST + "/images/clip" + row.get("clipLinkId").getAsLong() + ".png");
        return o;
    }

    /** ChannelDto of the music API: a programme with its clips. */
    private static JsonObject channelItem(Store store, JsonObject channel) {
        JsonObject o = new JsonObject();
        o.add("channelName", channel.get("channelName"));
        JsonArray clips = new JsonArray();
        for (JsonObject clip : store.where("tvClipLinks", "channelId", channel.get("channelId"))) clips.add(clipLinkItem(clip));
        o.add("clipLinkList", clips);
        return o;
    }

    private static JsonObject videoLocation(JsonObject row) {
        JsonObject location = new JsonObject();
        location.add("url", row.get("videoUrl"));
        location.addProperty("profile", "MAIN");
        return location;
    }

    /** A square PNG of one colour taken from the key, so each image is told apart. */
    static byte[] png(String key, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
        g.fillOval(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String suffix(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? ".jpg" : fileName.substring(dot).toLowerCase();
    }

    private static final class Part {
        String name;
        String fileName;
        String contentType = "application/octet-stream";
        byte[] data;
    }

    /** The parts of a multipart/form-data body. */
    private static List<Part> multipart(Call c) throws Reply {
        String type = c.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw Reply.error(400, "not multipart");
        byte[] body = c.body();
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            if (part.name != null) parts.add(part);
            at = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        int i = header.indexOf(" " + name + "=\"");
        if (i < 0) i = header.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int start = i + name.length() + 3;
        return header.substring(start, header.indexOf('"', start));
    }

    private static int lineEnd(byte[] data, int from) {
        int i = from;
        while (i < data.length && data[i] != '\n') i++;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
