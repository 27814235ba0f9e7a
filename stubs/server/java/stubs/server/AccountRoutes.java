// Replacement API server: the calls of the account part (purchases, vouchers, gifts, settings,
// push token, profile music sharing).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Products ("items"), the member's vouchers ("vouchers": status 1 kept, 5 in use; a BGM voucher
 * counts its songs left in bgmPossession), orders paid with owned vouchers, store payments
 * ("payments": a store purchase is granted only when its purchase token stands in
 * "storePurchases", which only a test puts there), gifts ("gifts": status 1 sent, 5 received),
 * the member's settings, push tokens ("pushTokens") and the profile music of the sign-in account.
 */
final class AccountRoutes implements Routes.RouteSet {

    @Override
    public void register(Routes routes) {
        // ---- products ----
        routes.get("/v11/items", c -> {
            String type = c.query("displayType");
            JsonArray out = new JsonArray();
            for (JsonObject item : c.store.table("items")) {
                if (item.has("displayTypes") && item.getAsJsonArray("displayTypes").contains(Store.primitive(type))) {
                    out.add(item(item));
                }
            }
            return Reply.ok(out);
        });
        routes.get("/v11/items/1BGM", c -> Reply.ok(item(byCode(c.store, "1BGM"))));
        routes.get("/v11/items/freeBGM", c -> Reply.ok(item(byCode(c.store, "freeBGM"))));
        routes.get("/v11/items/{itemId}", c -> {
            JsonObject item = c.store.find("items", "itemId", c.paramLong("itemId"));
            if (item == null) throw Reply.error(404, "no such item");
            return Reply.ok(item(item));
        });
        routes.get("/v11/info", c -> Reply.ok(Store.array(c.store.where("purchaseInfo", "itemType", String.valueOf(c.query("itemType"))))));

        // ---- vouchers: in use (status 5) or kept (status 1), optionally of one item type ----
        routes.get("/v11/members/me/vouchers", c -> {
            long me = Views.id(c.member(), "memberId");
            String status = c.query("status");
            String itemType = c.query("itemType");
            JsonArray out = new JsonArray();
            for (JsonObject v : c.store.where("vouchers", "memberId", me)) {
                JsonObject item = c.store.find("items", "itemId", Views.id(v, "itemId"));
                if (status != null && !status.equals(StartRoutes.str(v, "status"))) continue;
                if (itemType != null && (item == null || !itemType.equals(StartRoutes.str(item, "itemType")))) continue;
                if ("5".equals(StartRoutes.str(v, "status")) && usedUp(v, item)) continue;
                out.add(voucher(c.store, v));
            }
            return Reply.ok(out);
        });
        // a kept voucher starts: a period voucher runs for its days from now; one in use can't start again
        routes.get("/v11/members/me/vouchers/{voucherId}/activate", c -> {
            JsonObject v = ownVoucher(c);
            if (!"1".equals(StartRoutes.str(v, "status"))) throw Reply.error(400, "이미 사용 중인 이용권입니다.");
            JsonObject item = c.store.find("items", "itemId", Views.id(v, "itemId"));
            String period = item == null ? null : StartRoutes.str(item.getAsJsonObject("properties"), "strPeriod");
            if (period != null) {
                Calendar end = Calendar.getInstance();
                end.add(Calendar.DAY_OF_MONTH, Integer.parseInt(period));
                v.addProperty("endAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime()));
            }
            v.addProperty("status", "5");
            v.addProperty("activatedAt", Store.now());
            return Reply.ok(message("이용권 사용을 시작했습니다."));
        });
        // purchase history: the member's bought vouchers, newest first, 20 a page before pivotId
        routes.get("/v11/members/me/purchase/vouchers", c -> {
            long me = Views.id(c.member(), "memberId");
            long pivot = c.queryLong("pivotId", 0);
            List<JsonObject> mine = c.store.filter("vouchers", v -> Views.id(v, "memberId") == me && v.has("purchasedAt"));
            mine.sort(Comparator.comparingLong((JsonObject v) -> Views.id(v, "voucherId")).reversed());
            JsonArray page = new JsonArray();
            for (JsonObject v : mine) {
                if (pivot > 0 && Views.id(v, "voucherId") >= pivot) continue;
                if (page.size() == 20) break;
                JsonObject o = voucher(c.store, v);
                o.add("historyDate", v.get("purchasedAt"));
                page.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", mine.size());
            o.add("voucherDtoMapList", page);
            return Reply.ok(o);
        });

        // ---- store payments ----
        routes.post("/v11/music/inapp/startPayment", c -> {
            JsonObject me = c.member();
            JsonObject item = c.store.find("items", "itemId", c.queryLong("itemCode", 0));
            if (item == null) throw Reply.error(404, "no such item");
            JsonObject p = new JsonObject();
            p.addProperty("dkpgPaymentId", "pay-" + UUID.randomUUID());
            p.add("memberId", me.get("memberId"));
            p.add("itemId", item.get("itemId"));
            JsonElement sheet = c.bodyText().isEmpty() ? JsonNull.INSTANCE : c.json();
            p.add("orderSheet", sheet);
            p.addProperty("status", "STARTED");
            p.addProperty("regAt", Store.now());
            c.store.insert("payments", null, p);
            JsonObject o = new JsonObject();
            o.add("dkpg_payment_id", p.get("dkpgPaymentId"));
            o.addProperty("batch_key_id", "");
            return Reply.ok(o);
        });
        // the store's purchase token must be one the store reports as paid, else nothing is granted
        routes.post("/v11/music/inapp/completePayment", c -> {
            JsonObject me = c.member();
            JsonObject req = c.jsonObject();
            JsonObject p = c.store.find("payments", "dkpgPaymentId", String.valueOf(StartRoutes.str(req, "dkpgPaymentId")));
            if (p == null || Views.id(p, "memberId") != Views.id(me, "memberId")) throw Reply.error(404, "no such payment");
            if (!"STARTED".equals(StartRoutes.str(p, "status"))) throw Reply.error(409, "이미 처리된 결제입니다.");
            String token = StartRoutes.str(req, "purchaseToken");
            JsonObject paid = token == null ? null : c.store.find("storePurchases", "purchaseToken", token);
            if (paid == null || !"PURCHASED".equals(StartRoutes.str(paid, "state"))) {
                throw Reply.error(402, "결제가 확인되지 않았습니다.");
            }
            JsonObject sheet = p.get("orderSheet").isJsonObject() ? p.getAsJsonObject("orderSheet") : null;
            JsonArray gifted = sheet == null || !sheet.has("purchase") ? new JsonArray()
                    : sheet.getAsJsonObject("purchase").getAsJsonArray("voucherList");
            if (gifted == null || gifted.isEmpty()) {
                newVoucher(c.store, Views.id(me, "memberId"), Views.id(p, "itemId"));
            } else {
                for (JsonElement v : gifted) {
                    JsonObject gift = v.getAsJsonObject().getAsJsonObject("gift");
                    sendGift(c.store, me, gift, "VOUCHER", Views.id(p, "itemId"), 0);
                }
            }
            p.addProperty("status", "COMPLETED");
            p.addProperty("purchaseToken", token);
            JsonObject o = new JsonObject();
            o.add("dkpg_payment_id", p.get("dkpgPaymentId"));
            o.addProperty("batch_key_id", "");
            return Reply.ok(o);
        });
        // an order sheet checked before the payment screen: each song must be open for sale, each
        // gift receiver must be found the way the order will look them up
        routes.post("/v11/order/consumption/validity", c -> {
            c.member();
            JsonObject sheet = c.jsonObject();
            if (sheet.has("consumptionList")) {
                for (JsonElement e : sheet.getAsJsonArray("consumptionList")) {
                    JsonObject consumption = e.getAsJsonObject();
                    JsonObject track = c.store.find("tracks", "trackId", Views.id(consumption, "objectId"));
                    if (track == null || !"5".equals(StartRoutes.str(track, "status"))) throw Reply.error(412, "구매할 수 없는 곡입니다.");
                    if (consumption.has("gift") && consumption.get("gift").isJsonObject()) receiver(c.store, consumption.getAsJsonObject("gift"));
                }
            }
            return Reply.ok(message("ok"));
        });
        // orders that need no store payment: songs paid with owned BGM vouchers, free items
        routes.post("/v11/music/inapp/nonePayment", c -> Reply.ok(order(c)));
        routes.post("/v11/orders", c -> Reply.ok(order(c)));

        // ---- gifts ----
        routes.get("/v11/members/me/gifts", c -> {
            long me = Views.id(c.member(), "memberId");
            boolean receive = "RECEIVE".equals(c.query("sendOrReceive"));
            String status = c.query("status");
            long pivot = c.queryLong("pivotId", 0);
            long count = c.queryLong("countPerPage", 20);
            List<JsonObject> rows = c.store.filter("gifts", g -> receive
                    ? Views.id(g, "receiverId") == me && !"N".equals(StartRoutes.str(g, "receiverListingYn"))
                    : Views.id(g, "senderId") == me && !"N".equals(StartRoutes.str(g, "senderListingYn")));
            rows.sort(Comparator.comparingLong((JsonObject g) -> Views.id(g, "giftId")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject g : rows) {
                if (status != null && !status.equals(StartRoutes.str(g, "status"))) continue;
                if (pivot > 0 && Views.id(g, "giftId") >= pivot) continue;
                if (out.size() == count) break;
                out.add(gift(c.store, g, me));
            }
            return Reply.ok(out);
        });
        // gift targets among the messenger friends who are members and not followed yet (page from 1)
        routes.get("/v11/members/me/friendsWOfollowee", c -> {
            JsonObject me = c.member();
            long memberId = Views.id(me, "memberId");
            JsonObject account = c.store.find("kakaoAccounts", "id", Views.id(me, "kakaoId"));
            List<JsonObject> friends = new ArrayList<>();
            if (account != null && account.has("friends")) {
                for (JsonElement k : account.getAsJsonArray("friends")) {
                    JsonObject m = c.store.memberOfAccount(k.getAsLong());
                    if (m != null && !Views.follows(c.store, memberId, Views.id(m, "memberId"))) friends.add(m);
                }
            }
            long count = c.queryLong("countPerPage", 20);
            long from = (Math.max(c.queryLong("page", 1), 1) - 1) * count;
            JsonArray out = new JsonArray();
            for (int i = (int) from; i < friends.size() && out.size() < count; i++) {
                JsonObject o = Views.memberSimple(c.store, friends.get(i), memberId);
                o.addProperty("friendType", "KAKAO_TALK");
                o.add("talkUserId", friends.get(i).get("kakaoId"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        // messenger friends who have not joined yet, to invite (page from 1)
        routes.get("/v11/members/me/invitableFriends", c -> {
            JsonObject account = c.store.find("kakaoAccounts", "id", Views.id(c.member(), "kakaoId"));
            List<JsonObject> friends = new ArrayList<>();
            if (account != null && account.has("friends")) {
                for (JsonElement k : account.getAsJsonArray("friends")) {
                    JsonObject friend = c.store.find("kakaoAccounts", "id", k.getAsLong());
                    if (friend != null && c.store.memberOfAccount(k.getAsLong()) == null) friends.add(friend);
                }
            }
            long count = c.queryLong("countPerPage", 20);
            long from = (Math.max(c.queryLong("page", 1), 1) - 1) * count;
            JsonArray out = new JsonArray();
            for (int i = (int) from; i < friends.size() && out.size() < count; i++) {
                JsonObject o = new JsonObject();
                o.add("talkUserId", friends.get(i).get("id"));
                o.add("nickName", friends.get(i).get("nickname"));
                o.addProperty("friendType", "KAKAO_TALK");
                out.add(o);
            }
            return Reply.ok(out);
        });
        routes.put("/v11/members/me/gifts/{giftId}/receive", c -> Reply.ok(receive(c, false)));
        routes.put("/v11/members/me/gifts/{giftId}/receiveAndDelete", c -> Reply.ok(receive(c, true)));
        routes.put("/v11/members/me/gifts/{giftId}/senderListingYn", c -> listing(c, "senderId", "senderListingYn"));
        routes.put("/v11/members/me/gifts/{giftId}/receiverListingYn", c -> listing(c, "receiverId", "receiverListingYn"));

        // ---- settings ----
        routes.put("/v11/musicRooms/me/settings", c -> {
            JsonObject settings = StartRoutes.ownSettings(c.member());
            JsonObject body = c.jsonObject();
            for (String k : body.keySet()) {
                if (!k.equals("memberId") && !body.get(k).isJsonNull()) settings.add(k, body.get(k));
            }
            return Reply.ok(new JsonObject());
        });
        // myNoti / friendNoti / eventNoti switches
        routes.post("/v11/tabs/more/{type}", c -> {
            setSetting(c, c.param("type") + "Yn");
            return Reply.ok(new JsonObject());
        });
        routes.post("/v11/tabs/more/writeOpenYn", c -> Reply.ok(setSetting(c, "writeOpenYn")));
        routes.put("/v11/tabs/more/trackAppendYn", c -> Reply.ok(setSetting(c, "trackAppendYn")));
        routes.put("/v11/tabs/more/pushSoundYn", c -> Reply.ok(setSetting(c, "pushSoundYn")));
        routes.put("/v11/tabs/more/pushForbidden", c -> {
            StartRoutes.ownSettings(c.member()).add("pushForbidden", c.jsonObject());
            return Reply.ok(message("Y"));
        });
        // deleted BGM tracks (status 8) of the member, newest first, paged by pivotId
        routes.get("/v11/members/me/bgmTracks", c -> {
            long me = Views.id(c.member(), "memberId");
            String status = c.query("status");
            long pivot = c.queryLong("pivotId", 0);
            long count = c.queryLong("countPerPage", 20);
            List<JsonObject> rows = c.store.filter("bgmTracks", bt -> Views.id(bt, "memberId") == me
                    && (status == null || status.equals(StartRoutes.str(bt, "status"))));
            rows.sort(Comparator.comparingLong((JsonObject bt) -> Views.id(bt, "btId")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject bt : rows) {
                if (pivot > 0 && Views.id(bt, "btId") >= pivot) continue;
                if (out.size() == count) break;
                JsonObject o = new JsonObject();
                o.add("btId", bt.get("btId"));
                JsonObject track = c.store.find("tracks", "trackId", Views.id(bt, "trackId"));
                o.add("track", track == null ? JsonNull.INSTANCE : Views.track(c.store, track));
                out.add(o);
            }
            return Reply.ok(out);
        });
        // a status change of the member's own BGM tracks (a deleted one put back: status 1)
        routes.put("/v11/bgmTracks/status", c -> {
            long me = Views.id(c.member(), "memberId");
            String status = c.query("status");
            if (status == null) throw Reply.error(400, "no status");
            int changed = 0;
            for (JsonElement id : c.json().getAsJsonArray()) {
                JsonObject bt = c.store.find("bgmTracks", "btId", id.getAsLong());
                if (bt == null || Views.id(bt, "memberId") != me) throw Reply.error(403, "not your BGM track");
                bt.addProperty("status", status);
                changed++;
            }
            return Reply.ok(message(String.valueOf(changed)));
        });
        routes.get("/about/company", c -> Reply.ok(Store.array(c.store.table("aboutCompany"))));

        // ---- push token of this device (one per device id) ----
        routes.post("/v11/push", c -> {
            long me = Views.id(c.member(), "memberId");
            JsonObject body = c.jsonObject();
            String did = StartRoutes.str(body, "did");
            c.store.remove("pushTokens", t -> did != null && did.equals(StartRoutes.str(t, "did")));
            JsonObject t = new JsonObject();
            t.addProperty("memberId", me);
            t.add("did", body.get("did"));
            t.add("pushToken", body.get("pushToken"));
            t.add("pushType", body.get("pushType"));
            t.addProperty("regAt", Store.now());
            c.store.insert("pushTokens", null, t);
            return Reply.ok(new JsonObject());
        });

        // ---- web pages of the in-app browser (signed in by the accessToken cookie it sets) ----
        routes.get("/purchase/items", c -> {
            StringBuilder rows = new StringBuilder();
            for (JsonObject item : c.store.table("items")) {
                if (item.getAsJsonArray("displayTypes").isEmpty()) continue;
                rows.append("<li>").append(esc(StartRoutes.str(item, "displayName"))).append(" ")
                        .append(esc(StartRoutes.str(item, "priceWithTax"))).append("원</li>");
            }
            return page("이용권 안내", "<ul>" + rows + "</ul>");
        });
        routes.get("/purchase/coupon", c -> page("상품권 등록", couponForm(""))); 
        // a coupon code of the seed's "coupons" gives its item as a kept voucher, once
        routes.post("/purchase/coupon", c -> {
            String error = redeem(c.store, webMember(c), String.valueOf(c.form().get("code")).trim());
            if (error != null) return page("상품권 등록", couponForm(error));
            return page("상품권 등록", "<p>상품권이 등록되었습니다. 보관함에서 확인하세요.</p>"
                    + "<button onclick=\"JSInterface.close()\">닫기</button>");
        });
        // a coupon number copied to the phone: checked, then registered as a kept voucher
        routes.get("/v11/kakaoVouchers/{couponNumber}/validity", c -> {
            c.member();
            JsonObject coupon = c.store.find("coupons", "code", c.param("couponNumber"));
            if (coupon == null || coupon.has("usedBy")) throw Reply.error(404, "없는 상품권 번호입니다.");
            return Reply.ok(message("ok"));
        });
        routes.post("/v11/coupons", c -> {
            long me = Views.id(c.member(), "memberId");
            String error = redeem(c.store, me, String.valueOf(StartRoutes.str(c.jsonObject(), "message")).trim());
            if (error != null) throw Reply.error(error.startsWith("이미") ? 412 : 404, error);
            JsonObject o = message("상품권이 등록되었습니다. 보관함에서 확인하세요.");
            o.addProperty("gotoUrl", "");
            return Reply.ok(o);
        });
        routes.get("/cs/notice", c -> page("공지사항", "<p>" + esc(String.valueOf(StartRoutes.str(
                c.store.value("notice") == null ? null : c.store.value("notice").getAsJsonObject(), "text"))) + "</p>"));

        // ---- profile music: the member's open BGM tracks to choose from, then the choice ----
        routes.get("/v11/musicRooms/{mrId}/bgmTracks/deprecated", c -> {
            long viewer = c.memberIdOrZero();
            long mrId = c.paramLong("mrId");
            long pivot = c.queryLong("pivotId", 0);
            long count = c.queryLong("countPerPage", 20);
            List<JsonObject> rows = c.store.filter("bgmTracks", bt -> Views.id(bt, "mrId") == mrId
                    && !"8".equals(StartRoutes.str(bt, "status")));
            rows.sort(Comparator.comparingLong((JsonObject bt) -> Views.id(bt, "btId")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject bt : rows) {
                if (pivot > 0 && Views.id(bt, "btId") >= pivot) continue;
                if (out.size() == count) break;
                out.add(Views.bgmTrack(c.store, bt, viewer));
            }
            return Reply.ok(out);
        });
        routes.post("/v11/kakao/story/aboutMe", c -> Reply.ok(profileMusic(c, "storyAboutMeBtId", "카카오스토리 한줄 소개로 설정했습니다.")));
        routes.post("/v11/kakao/talk/profile", c -> Reply.ok(profileMusic(c, "talkProfileBtId", "카카오톡 프로필 음악으로 설정했습니다.")));
    }

    // ---- orders ----

    /**
     * Plain consumptions use the member's in-use BGM vouchers, one song each; purchase vouchers
     * need a store payment unless their item costs nothing. Each song goes into the member's room,
     * or to the receiver as a gift.
     */
    static JsonObject order(Call c) throws Reply {
        JsonObject me = c.member();
        long memberId = Views.id(me, "memberId");
        JsonObject sheet = c.jsonObject();
        List<JsonObject> owned = new ArrayList<>();
        JsonArray consumptions = sheet.has("consumptionList") ? sheet.getAsJsonArray("consumptionList") : new JsonArray();
        List<JsonObject> paidWithOwned = new ArrayList<>();
        for (JsonElement e : consumptions) paidWithOwned.add(e.getAsJsonObject());
        int left = 0;
        for (JsonObject v : c.store.where("vouchers", "memberId", memberId)) {
            JsonObject item = c.store.find("items", "itemId", Views.id(v, "itemId"));
            if ("5".equals(StartRoutes.str(v, "status")) && v.has("bgmPossession") && !usedUp(v, item)) {
                owned.add(v);
                left += v.get("bgmPossession").getAsInt();
            }
        }
        if (left < paidWithOwned.size()) throw Reply.error(400, "곡 이용권이 부족합니다.");
        List<JsonObject> freeItems = new ArrayList<>();
        if (sheet.has("purchase") && sheet.get("purchase").isJsonObject()) {
            JsonObject purchase = sheet.getAsJsonObject("purchase");
            JsonArray vouchers = purchase.has("voucherList") ? purchase.getAsJsonArray("voucherList") : new JsonArray();
            for (JsonElement e : vouchers) {
                JsonObject item = c.store.find("items", "itemId", Views.id(e.getAsJsonObject(), "itemId"));
                if (item == null) throw Reply.error(404, "no such item");
                if (!"0".equals(StartRoutes.str(item, "priceWithTax"))) throw Reply.error(402, "결제가 필요한 상품입니다.");
                freeItems.add(e.getAsJsonObject());
            }
        }
        JsonObject result = new JsonObject();
        JsonArray btIds = new JsonArray();
        for (JsonObject consumption : paidWithOwned) {
            JsonObject v = owned.get(0);
            int n = v.get("bgmPossession").getAsInt() - 1;
            v.addProperty("bgmPossession", n);
            if (n == 0) owned.remove(0);
            deliver(c.store, me, consumption, btIds);
        }
        for (JsonObject voucher : freeItems) {
            for (JsonElement e : voucher.getAsJsonArray("consumptionList")) deliver(c.store, me, e.getAsJsonObject(), btIds);
        }
        result.addProperty("orderId", c.store.newId());
        result.addProperty("message", "구매가 완료되었습니다.");
        result.add("btIdList", btIds);
        return result;
    }

    static void deliver(Store s, JsonObject me, JsonObject consumption, JsonArray btIds) throws Reply {
        long trackId = consumption.has("trackDto") && consumption.get("trackDto").isJsonObject()
                ? Views.id(consumption.getAsJsonObject("trackDto"), "trackId") : Views.id(consumption, "objectId");
        if (s.find("tracks", "trackId", trackId) == null) throw Reply.error(404, "no such track");
        if (consumption.has("gift") && consumption.get("gift").isJsonObject()) {
            sendGift(s, me, consumption.getAsJsonObject("gift"), "CONSUMPTION", 0, trackId);
        } else {
            btIds.add(putInRoom(s, Views.id(me, "memberId"), trackId));
        }
    }

    static long putInRoom(Store s, long memberId, long trackId) {
        JsonObject room = Views.roomOfMember(s, memberId);
        JsonObject bt = new JsonObject();
        bt.add("mrId", room.get("mrId"));
        bt.add("mraId", room.get("defaultMraId"));
        bt.addProperty("trackId", trackId);
        bt.addProperty("memberId", memberId);
        bt.addProperty("story", "");
        bt.addProperty("status", "1");
        bt.addProperty("listenCount", 0);
        bt.addProperty("buyType", "BUY");
        bt.addProperty("regAt", Store.now());
        s.insert("bgmTracks", "btId", bt);
        return Views.id(bt, "btId");
    }

    static JsonObject newVoucher(Store s, long memberId, long itemId) {
        JsonObject item = s.find("items", "itemId", itemId);
        JsonObject v = new JsonObject();
        v.addProperty("memberId", memberId);
        v.addProperty("itemId", itemId);
        v.addProperty("status", "1");
        JsonObject props = item == null ? null : item.getAsJsonObject("properties");
        if (props != null && props.has("bgmPossession")) v.add("bgmPossession", props.get("bgmPossession"));
        v.addProperty("purchasedAt", Store.now());
        v.addProperty("regAt", Store.now());
        return s.insert("vouchers", "voucherId", v);
    }

    // ---- gifts ----

    /** A music friend is named by memberId, any other friend by the sign-in account's id. */
    static JsonObject receiver(Store s, JsonObject gift) throws Reply {
        String receiverId = StartRoutes.str(gift, "receiverId");
        long id;
        try {
            id = Long.parseLong(String.valueOf(receiverId));
        } catch (NumberFormatException e) {
            throw Reply.error(400, "no receiver");
        }
        JsonObject receiver = "KAKAO_MUSIC".equals(StartRoutes.str(gift, "receiverIdType"))
                ? s.find("members", "memberId", id) : s.memberOfAccount(id);
        if (receiver == null) throw Reply.error(404, "no such receiver");
        return receiver;
    }

    static void sendGift(Store s, JsonObject sender, JsonObject gift, String type, long itemId, long trackId) throws Reply {
        JsonObject receiver = receiver(s, gift);
        JsonObject g = new JsonObject();
        g.add("senderId", sender.get("memberId"));
        g.add("receiverId", receiver.get("memberId"));
        g.addProperty("giftType", type);
        if (itemId != 0) g.addProperty("itemId", itemId);
        if (trackId != 0) g.addProperty("trackId", trackId);
        g.add("message", gift.has("message") ? gift.get("message") : JsonNull.INSTANCE);
        g.addProperty("status", "1");
        g.addProperty("sendAt", Store.now());
        s.insert("gifts", "giftId", g);
    }

    /** The receiver takes a gift: a voucher goes to the kept vouchers, a song into the room (its btId answered). */
    static JsonObject receive(Call c, boolean thenHide) throws Reply {
        long me = Views.id(c.member(), "memberId");
        JsonObject g = c.store.find("gifts", "giftId", c.paramLong("giftId"));
        if (g == null || Views.id(g, "receiverId") != me) throw Reply.error(404, "no such gift");
        if (!"1".equals(StartRoutes.str(g, "status"))) throw Reply.error(409, "이미 받은 선물입니다.");
        if ("VOUCHER".equals(StartRoutes.str(g, "giftType"))) {
            JsonObject v = newVoucher(c.store, me, Views.id(g, "itemId"));
            v.remove("purchasedAt");
            g.add("voucherId", v.get("voucherId"));
        } else {
            g.addProperty("btId", putInRoom(c.store, me, Views.id(g, "trackId")));
        }
        g.addProperty("status", "5");
        g.addProperty("receiveAt", Store.now());
        JsonObject body = c.bodyText().isEmpty() ? new JsonObject() : c.jsonObject();
        if (body.has("message")) g.add("receiverMessage", body.get("message"));
        if (thenHide) g.addProperty("receiverListingYn", "N");
        // a song's answer names the new BGM (the app opens it by this id), a voucher's is a text
        return message(g.has("btId") ? g.get("btId").getAsString() : "선물을 받았습니다.");
    }

    static Reply listing(Call c, String ownerField, String flag) throws Reply {
        long me = Views.id(c.member(), "memberId");
        JsonObject g = c.store.find("gifts", "giftId", c.paramLong("giftId"));
        if (g == null || Views.id(g, ownerField) != me) throw Reply.error(404, "no such gift");
        String yn = StartRoutes.str(c.jsonObject(), "message");
        g.addProperty(flag, "Y".equals(yn) ? "Y" : "N");
        return Reply.ok(message(g.get(flag).getAsString()));
    }

    /** MyGiftDto. */
    static JsonObject gift(Store s, JsonObject g, long viewer) {
        JsonObject o = new JsonObject();
        Views.copy(g, o, "giftId", "status", "message", "receiverMessage", "sendAt", "receiveAt");
        JsonObject sender = s.find("members", "memberId", Views.id(g, "senderId"));
        JsonObject receiver = s.find("members", "memberId", Views.id(g, "receiverId"));
        o.add("sender", sender == null ? JsonNull.INSTANCE : Views.memberSimple(s, sender, viewer));
        o.add("receiver", receiver == null ? JsonNull.INSTANCE : Views.memberSimple(s, receiver, viewer));
        if ("VOUCHER".equals(StartRoutes.str(g, "giftType"))) {
            JsonObject v = new JsonObject();
            v.add("voucherId", g.has("voucherId") ? g.get("voucherId") : JsonNull.INSTANCE);
            v.add("ownerId", g.get("receiverId"));
            JsonObject item = s.find("items", "itemId", Views.id(g, "itemId"));
            JsonObject simple = new JsonObject();
            Views.copy(item, simple, "displayName", "itemType");
            v.add("item", simple);
            o.add("voucher", v);
        } else {
            JsonObject cons = new JsonObject();
            cons.add("consumptionId", g.get("giftId"));
            cons.addProperty("consumptionType", "BGM");
            cons.addProperty("objectType", "TRACK");
            JsonObject track = s.find("tracks", "trackId", Views.id(g, "trackId"));
            cons.add("track", track == null ? JsonNull.INSTANCE : Views.track(s, track));
            o.add("consumption", cons);
        }
        return o;
    }

    // ---- web pages ----

    static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return Reply.file("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static String couponForm(String error) {
        return (error.isEmpty() ? "" : "<p class=\"error\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"/purchase/coupon\"><input name=\"code\"><button>등록</button></form>";
    }

    /** The member the browser's accessToken cookie names; 401 without one. */
    static long webMember(Call c) throws Reply {
        String cookie = c.header("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String kv = part.trim();
                if (kv.startsWith("accessToken=")) {
                    JsonObject t = c.store.token(kv.substring("accessToken=".length()));
                    JsonObject m = t == null ? null : c.store.memberOfAccount(t.get("kakaoId").getAsLong());
                    if (m != null) return Views.id(m, "memberId");
                }
            }
        }
        throw Reply.error(401, "sign in first");
    }

    /** A coupon of the seed's "coupons" gives its item as a kept voucher, once; else the reason. */
    static String redeem(Store s, long me, String code) {
        JsonObject coupon = s.find("coupons", "code", code);
        if (coupon == null) return "없는 상품권 번호입니다.";
        if (coupon.has("usedBy")) return "이미 등록된 상품권입니다.";
        coupon.addProperty("usedBy", me);
        newVoucher(s, me, Views.id(coupon, "itemId")).remove("purchasedAt");
        return null;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    static JsonObject setSetting(Call c, String key) throws Reply {
        String yn = StartRoutes.str(c.jsonObject(), "message");
        if (!"Y".equals(yn) && !"N".equals(yn)) throw Reply.error(400, "Y or N");
        StartRoutes.ownSettings(c.member()).addProperty(key, yn);
        return message(yn);
    }

    /** The chosen track must be an open BGM track of the caller's own room. */
    static JsonObject profileMusic(Call c, String field, String done) throws Reply {
        JsonObject me = c.member();
        String btId = StartRoutes.str(c.jsonObject(), "message");
        JsonObject bt = btId == null ? null : c.store.find("bgmTracks", "btId", Long.parseLong(btId));
        if (bt == null || Views.id(bt, "memberId") != Views.id(me, "memberId")) throw Reply.error(404, "no such BGM track");
        if ("8".equals(StartRoutes.str(bt, "status"))) throw Reply.error(400, "삭제된 음악입니다.");
        JsonObject account = c.store.find("kakaoAccounts", "id", Views.id(me, "kakaoId"));
        account.add(field, bt.get("btId"));
        return message(done);
    }

    static JsonObject byCode(Store s, String code) throws Reply {
        JsonObject item = s.find("items", "code", code);
        if (item == null) throw Reply.error(404, "no such item");
        return item;
    }

    /** ItemDto. */
    static JsonObject item(JsonObject item) {
        JsonObject o = new JsonObject();
        Views.copy(item, o, "itemId", "itemType", "displayName", "price", "priceWithTax", "currency", "autoPaymentType", "properties");
        return o;
    }

    /** MyVoucherDto: the voucher with its item; a BGM voucher's properties count its songs left. */
    static JsonObject voucher(Store s, JsonObject v) {
        JsonObject o = new JsonObject();
        Views.copy(v, o, "voucherId", "status", "endAt");
        // a BGM voucher's item gives no period: it holds for five years from its registration
        if (!v.has("endAt") && v.has("bgmPossession") && v.has("regAt")) {
            o.addProperty("endAt", java.time.LocalDateTime.parse(v.get("regAt").getAsString().replace(' ', 'T')).plusYears(5)
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        JsonObject item = s.find("items", "itemId", Views.id(v, "itemId"));
        o.add("item", item == null ? JsonNull.INSTANCE : item(item));
        JsonObject props = new JsonObject();
        if (item != null && item.has("properties")) {
            for (String k : item.getAsJsonObject("properties").keySet()) props.add(k, item.getAsJsonObject("properties").get(k));
        }
        if (v.has("bgmPossession")) props.add("bgmPossession", v.get("bgmPossession"));
        o.add("properties", props);
        return o;
    }

    /** The side menu's part of MoreDto: the songs left on the BGM vouchers in use and the period vouchers in use. */
    static void inUse(Store s, long memberId, JsonObject o) {
        int songs = 0;
        JsonArray periods = new JsonArray();
        for (JsonObject v : s.where("vouchers", "memberId", memberId)) {
            JsonObject item = s.find("items", "itemId", Views.id(v, "itemId"));
            if (!"5".equals(StartRoutes.str(v, "status")) || usedUp(v, item)) continue;
            if (v.has("bgmPossession")) songs += v.get("bgmPossession").getAsInt();
            else if (item != null && "STR_PERIOD".equals(StartRoutes.str(item, "itemType"))) periods.add(voucher(s, v));
        }
        o.addProperty("remainBgmPossessionCount", songs);
        o.add("strPeriodVoucherList", periods);
    }

    /** A BGM voucher with no songs left, or a period voucher past its end. */
    static boolean usedUp(JsonObject v, JsonObject item) {
        if (v.has("bgmPossession")) return v.get("bgmPossession").getAsInt() <= 0;
        String end = StartRoutes.str(v, "endAt");
        return end != null && end.compareTo(Store.now()) < 0;
    }

    static JsonObject ownVoucher(Call c) throws Reply {
        long me = Views.id(c.member(), "memberId");
        JsonObject v = c.store.find("vouchers", "voucherId", c.paramLong("voucherId"));
        if (v == null || Views.id(v, "memberId") != me) throw Reply.error(404, "no such voucher");
        return v;
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }
}
