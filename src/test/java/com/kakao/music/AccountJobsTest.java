/*
 * Drives the account screens end to end under Robolectric, against the local API server that
 * LocalApi starts. Each test seeds or reads the server's store, then start() launches the splash
 * activity until it starts the main activity. Screens are reached through the main activity's
 * fragment requests or started intents, and views are tapped as a user would tap them. The test
 * then checks what the screens show or what the store holds. Most helpers poll with waitFor until
 * a screen, row or answer appears. Every store access here locks server.store, the same store the
 * server answers from, and each launched activity is torn down after the test.
 */
package com.kakao.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.kakao.music.MediaRun.idle;
import static com.kakao.music.MediaRun.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kakao.music.billing.InAppPaymentFragment;
import com.kakao.music.billing.InAppPaymentSongDialogFragment;
import com.kakao.music.billing.InAppPurchaseActivity;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.BgmEditFragment;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.payment.GiftDetailDialogFragment;
import com.kakao.music.payment.GiftMessageFragment;
import com.kakao.music.payment.GiftTargetFragment;
import com.kakao.music.setting.SettingActivity;
import com.kakao.music.share.BgmTrackListFragment;
import com.kakao.music.store.SongDialogFragment;
import com.kakao.music.webview.BrowserFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.gift.GiftListFragment;
import app.image.ApiUrls;
import app.image.GsonHolder;
import app.navigation.FragmentTarget;
import app.purchase.ActivationVoucherFragment;
import app.purchase.PurchaseInfoFragment;
import app.purchase.PurchaseStorageFragment;
import purchase.InAppBgmFragment;
import purchase.InAppPeriodFragment;
import stubs.server.ApiServer;
import stubs.server.LocalApi;
import stubs.server.Views;

/**
 * The account part's jobs run from the launcher to the main screen, then through the app's router,
 * against the replacement server, with data the run itself puts in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Reset before each test; its store holds the tables the tests seed, read and change.
     */
    private ApiServer server;
    /**
     * Set by start(); the one-argument shown() looks for fragments in this activity.
     */
    private MusicActivity main;
    /** The activities the run started, ended after each test so none stays on the app's event bus. */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = LocalApi.start();
        // Clears earlier tests' inserts, so each test sees only the seed data and its own rows.
        server.reset();
        // Signs the app in as account 5001; the store rows the tests address as member 1 belong to
        // this account.
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5001);
    }

    /** A1: the voucher shop lists the seed's products and notes; paying stops at billing's unpaid answer. */
    @Test
    public void a1_theVoucherShopStopsAtTheUnpaidBillingAnswer() {
        start();
        main.onRequestFragmentContainer(FragmentTarget.IN_APP_PURCHASE, null, null);
        // Robolectric only records the intent the main activity starts, so launch() builds the
        // shop activity from it.
        InAppPurchaseActivity shop = launch(InAppPurchaseActivity.class, shadowOf(main).getNextStartedActivity());
        InAppBgmFragment songs = shown(shop, InAppBgmFragment.class);
        waitFor("the products and notes shown", () -> StartTest.texts(songs.getView()).contains("배경음악 3곡")
                && StartTest.texts(songs.getView()).contains("환불 안내 | · | 구매 후 7일 안에")
                && StartTest.texts(songs.getView()).contains("결제 안내 | · | 결제는 구글 플레이 계정으로"));
        tap(rowWithText(songs.binding.listProduct, "배경음악 3곡"));
        click(songs.getView(), "구매하기");

        InAppPaymentFragment pay = shown(shop, InAppPaymentFragment.class);
        assertTrue(StartTest.texts(pay.getView()).contains("배경음악 3곡"));
        tap(pay.getView().findViewById(R.id.btn_entire_agree));
        tap(pay.getView().findViewById(R.id.btn_payment));
        // The payment flow ends at this toast; its text must equal the billing-init-failed string.
        waitFor("billing's answer", () -> shop.getString(R.string.iap_msg_billing_init_failed).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store) {
            // Member 1 must still have two vouchers after the unpaid purchase.
            assertEquals(2, server.store.where("vouchers", "memberId", 1L).size());
        }
    }

    /**
     * A1/A3: the shop's 선물하기 (side menu → 구매) asks for friends and a message, then opens the
     * gift's payment for all of them; billing still answers unpaid: a period voucher, then a song voucher.
     */
    @Test
    public void a1_theShopsGiftPicksFriendsAndPaysForEachOfThem() {
        // Counts are taken before the run so the end can check that the unpaid gifts stored no
        // voucher or gift.
        java.util.List<Integer> stored = vouchersAndGifts();
        start();
        tap(openSideMenu().findViewById(R.id.view_buy_voucher));
        InAppPurchaseActivity shop = launch(InAppPurchaseActivity.class, shadowOf(main).getNextStartedActivity());

        click(shop.findViewById(R.id.sliding_tabs), "전곡 듣기");
        InAppPeriodFragment periods = shown(shop, InAppPeriodFragment.class);
        giftToTwoFollowees(shop, periods.binding.listProduct, periods.getView(), "30일 듣기", "4,000원", "8,000원");

        // back to the shop's tabs, as the back key leads: payment, message, friends
        for (int i = 0; i < 3; i++) {
            shop.onBackPressed();
            idle();
        }
        // An empty full container means no gift screen remains over the shop's tabs.
        assertEquals(0, ((ViewGroup) shop.findViewById(R.id.fragment_full_container)).getChildCount());
        click(shop.findViewById(R.id.sliding_tabs), "곡 구매");
        InAppBgmFragment songs = shown(shop, InAppBgmFragment.class);
        // With two receivers the total is twice the price: 3,000 won × 2 = 6,000 won.
        giftToTwoFollowees(shop, songs.binding.listProduct, songs.getView(), "배경음악 3곡", "3,000원", "6,000원");
        assertEquals(stored, vouchersAndGifts());
    }

    /** A3: 이용권 선물하기 in a friend's room gives to that friend: the message names them and the payment is one voucher's price; billing answers unpaid. */
    @Test
    public void a3_aVoucherGiftFromAFriendsRoomGoesToThatFriend() {
        java.util.List<Integer> stored = vouchersAndGifts();
        start();
        Bundle args = new Bundle();
        // Room 12 is a friend's room rather than the signed-in member's.
        args.putLong("key.fragment.request.mrId", 12);
        main.onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_FRAGMENT, null, args);
        // the friend's room over my own (which has no gift button): its head row's 선물
        View[] gift = {null};
        // The array carries the found view out of the lambda; the id check skips other views
        // showing the same text.
        waitFor("the room's gift button", () -> (gift[0] = withText(main.getWindow().getDecorView(), "선물")) != null && gift[0].getId() == R.id.musicroom_gift);
        tap(gift[0]);
        SelectSlideDialogFragment menu = shown(SelectSlideDialogFragment.class);
        // The text's parent row is what gets tapped.
        tap((View) withText(menu.getView(), "이용권 선물하기").getParent());
        // the shop's intent (past the notification permission asked for at the start)
        Intent[] opened = {null};
        // Intents without a component are consumed and the polling goes on until the shop's intent
        // arrives.
        waitFor("the shop opened", () -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null && opened[0].getComponent() != null);
        InAppPurchaseActivity shop = launch(InAppPurchaseActivity.class, opened[0]);

        click(shop.findViewById(R.id.sliding_tabs), "전곡 듣기");
        InAppPeriodFragment periods = shown(shop, InAppPeriodFragment.class);
        chooseGift(shop, periods.binding.listProduct, periods.getView(), "30일 듣기");
        // One receiver, so the total equals one voucher's price.
        payForGift(shop, "30일 듣기", "4,000원", "4,000원", "준호");

        // back to the shop's tabs (payment, message), then a song voucher to the same friend
        for (int i = 0; i < 2; i++) {
            shop.onBackPressed();
            idle();
        }
        click(shop.findViewById(R.id.sliding_tabs), "곡 구매");
        InAppBgmFragment songs = shown(shop, InAppBgmFragment.class);
        chooseGift(shop, songs.binding.listProduct, songs.getView(), "배경음악 3곡");
        payForGift(shop, "배경음악 3곡", "3,000원", "3,000원", "준호");
        assertEquals(stored, vouchersAndGifts());
    }

    /** A2: a song bought from its action sheet with an owned BGM voucher goes into my room. */
    @Test
    public void a2_aSongBoughtWithAVoucherGoesIntoMyRoom() {
        start();
        Bundle args = new Bundle();
        // The track DTO is built from the store's track 104, the way the API would send it.
        args.putSerializable("key.fragment.request.TrackDto", track(104));
        main.onRequestFragmentContainer(FragmentTarget.MORE_DIALOG, null, args);
        SongDialogFragment sheet = shown(SongDialogFragment.class);
        tap(sheet.getView().findViewById(R.id.song_buy));

        InAppPaymentSongDialogFragment pay = shown(InAppPaymentSongDialogFragment.class);
        // A song count above zero marks the voucher data as loaded.
        waitFor("the vouchers counted", () -> pay.songCount > 0);
        assertEquals(2, pay.ownedTicketCount);
        tap(pay.getView().findViewById(R.id.buy));
        // Polls the store until member 1 has a bgmTracks row for track 104.
        waitFor("the song in my room", () -> row("bgmTracks", 1, 104) != null);
        synchronized (server.store) {
            // Voucher 701 must record one BGM possession after the purchase.
            assertEquals(1, server.store.find("vouchers", "voucherId", 701L).get("bgmPossession").getAsInt());
        }
    }

    /** A3: a song gifted to a followee shows in the receiver's gift box. */
    @Test
    public void a3_aGiftToAFolloweeShowsInTheReceiversBox() throws Exception {
        start();
        CommonTrackDto song = new CommonTrackDto();
        song.setTrack(track(106));
        CommonTrack gift = new CommonTrack();
        // The single song is wrapped in a mutable ArrayList before being set on the gift.
        gift.setCommonTrackDtoList(new ArrayList<>(Collections.singletonList(song)));
        Bundle args = new Bundle();
        args.putSerializable("key.fragment.request.CommonTrack", gift);
        main.onRequestFragmentContainer(FragmentTarget.GIFT_TARGET_FRAGMENT, null, args);

        GiftTargetFragment target = shown(GiftTargetFragment.class);
        int[] at = {-1};
        // position() stays -1 until member 2 is listed and its row has a view.
        waitFor("the followees listed", () -> (at[0] = position(target, 2L)) >= 0);
        ListView list = target.getView().findViewById(R.id.list_view);
        // A ListView's children cover only the visible rows, so the child index is the position
        // minus the first visible position, e.g. position 5 with 3 first visible is child 2.
        View row = list.getChildAt(at[0] - list.getFirstVisiblePosition());
        list.performItemClick(row, at[0], list.getItemIdAtPosition(at[0]));
        click(target.getView(), "다음");

        GiftMessageFragment message = shown(GiftMessageFragment.class);
        ((TextView) message.getView().findViewById(R.id.desc)).setText("생일 축하해");
        click(message.getView(), "다음");

        InAppPaymentSongDialogFragment pay = shown(InAppPaymentSongDialogFragment.class);
        waitFor("the vouchers counted", () -> pay.songCount > 0);
        assertTrue(pay.isGift);
        tap(pay.getView().findViewById(R.id.buy));

        // the receiver (account 5002, member 2) opens the received box
        String token;
        synchronized (server.store) {
            // A token for account 5002 lets http() call the server as the receiver.
            token = server.store.issueToken(5002);
        }
        JsonArray[] box = new JsonArray[1];
        waitFor("the gift in the receiver's box", () -> {
            // Asks for received gifts with status 1; the wait ends when exactly one gift is in the
            // box.
            box[0] = JsonParser.parseString(http("GET", "/v11/members/me/gifts?sendOrReceive=RECEIVE&status=1", token, null, null)).getAsJsonArray();
            return box[0].size() == 1;
        });
        JsonObject received = box[0].get(0).getAsJsonObject();
        assertEquals("생일 축하해", received.get("message").getAsString());
        assertEquals(106, received.getAsJsonObject("consumption").getAsJsonObject("track").get("trackId").getAsLong());
        assertEquals("민지", received.getAsJsonObject("sender").get("nickName").getAsString());
    }

    /** A3: a song gifted to me is received from the gift box into my room and its BGM opens. */
    @Test
    public void a3_aGiftedSongIsReceivedIntoMyRoomAndOpens() {
        synchronized (server.store) {
            // Inserted before start() so the gift box's first load already includes this gift from
            // member 2 to member 1.
            server.store.insert("gifts", "giftId", JsonParser.parseString("{\"senderId\": 2, \"receiverId\": 1, \"giftType\": \"CONSUMPTION\","
                    + " \"trackId\": 106, \"message\": \"선물이야\", \"status\": \"1\", \"sendAt\": \"2024-06-01 10:00:00\"}").getAsJsonObject());
        }
        start();
        Bundle args = new Bundle();
        args.putInt("key.tab.index", 0);
        main.onRequestFragmentContainer(FragmentTarget.GIFT_LIST_MAIN_FRAGMENT, null, args);
        GiftListFragment box = shown(GiftListFragment.class);
        View[] row = {null};
        // The gift row is found by the song title it shows.
        waitFor("the gift listed", () -> (row[0] = rowWithText(recycler(box.getView()), "Cold Platform")) != null);
        // The row's first child is tapped rather than the row itself.
        tap(((ViewGroup) row[0]).getChildAt(0));

        GiftDetailDialogFragment detail = shown(GiftDetailDialogFragment.class);
        click(detail.getView(), "받기");
        BgmEditFragment bgm = shown(BgmEditFragment.class);
        waitFor("the BGM shown", () -> StartTest.texts(bgm.getView()).contains("Cold Platform"));
        assertNotNull(row("bgmTracks", 1, 106));
    }

    /** A4: a coupon number found on the clipboard is registered and its voucher waits in the box. */
    @Test
    public void a4_aCopiedCouponIsRegisteredAndKeptInTheVoucherBox() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before the app starts so that the launch finds the coupon
        // number.
        clipboard.setPrimaryClip(ClipData.newPlainText("coupon", "345 1002 0030 0"));
        start();
        tap(dialogShowing("지금 등록하시겠습니까?").getButton(AlertDialog.BUTTON_POSITIVE));
        // the registration is answered with a dialog of its own, closed as a user does before going on
        tap(dialogShowing("보관함에서 확인하세요.").getButton(AlertDialog.BUTTON_POSITIVE));
        synchronized (server.store) {
            // The stored coupon code is the copied text without its spaces: "345 1002 0030 0"
            // becomes "345100200300".
            assertTrue(server.store.find("coupons", "code", "345100200300").has("usedBy"));
        }

        main.onRequestFragmentContainer(FragmentTarget.PURCHASE_INFO_FRAGMENT, null, null);
        PurchaseInfoFragment box = shown(PurchaseInfoFragment.class);
        // Page 1 of the pager holds the storage list; page 0 is switched back to further down to
        // see the vouchers in use.
        box.binding.pager.setCurrentItem(1, false);
        PurchaseStorageFragment kept = shown(PurchaseStorageFragment.class);
        waitFor("the voucher kept", () -> StartTest.texts(kept.getView()).contains("배경음악 3곡"));

        // the kept period voucher is put to use: the in-use list shows each voucher once
        ActivationVoucherFragment inUse = shown(ActivationVoucherFragment.class);
        waitFor("the vouchers in use", () -> StartTest.texts(inUse.getView()).contains("배경음악 3곡"));
        // Taps the use button inside the row of the kept period voucher, then confirms its dialog.
        tap(withText(rowWithText(recycler(kept.getView()), "30일 듣기"), "사용하기"));
        tap(dialogShowing("30일 듣기").getButton(AlertDialog.BUTTON_POSITIVE));
        box.binding.pager.setCurrentItem(0, false);
        waitFor("the period voucher in use", () -> StartTest.texts(inUse.getView()).contains("30일 듣기"));
        // Splitting with limit -1 keeps trailing empty parts, so n occurrences give n + 1 parts;
        // the BGM voucher must appear exactly once.
        assertEquals(StartTest.texts(inUse.getView()), 1, StartTest.texts(inUse.getView()).split("배경음악 3곡", -1).length - 1);
    }

    /** S8: the side menu shows the songs left and the period voucher in use of the signed-in member. */
    @Test
    public void s8_theSideMenuShowsTheVouchersInUse() {
        // Seeds a period voucher of item 330 in use for member 1, ending far in the future.
        periodVoucherInUse();
        start();
        View menu = openSideMenu();
        waitFor("the vouchers in use shown", () -> StartTest.texts(menu).contains("30일 듣기 | 2곡 | "));
    }

    /** S8: a period voucher without auto-payment shows its days left (D-n) in the side menu when fewer than 7 remain. */
    @Test
    public void s8_theSideMenuCountsTheDaysLeftOfAPeriodVoucher() {
        JsonObject voucher;
        synchronized (server.store) {
            server.store.insert("items", "itemId", JsonParser.parseString("{\"itemId\": 345, \"itemType\": \"STR_PERIOD\", \"displayName\": \"45일 듣기\","
                    + " \"autoPaymentType\": \"NONE\", \"properties\": {\"strPeriod\": \"45\"}}").getAsJsonObject());
            // The voucher ends 240 hours from now, more than the 7 days below which the menu shows
            // D-n.
            voucher = server.store.insert("vouchers", "voucherId", JsonParser.parseString("{\"memberId\": 1, \"itemId\": 345, \"status\": \"5\","
                    + " \"regAt\": \"2024-05-03 10:00:00\", \"endAt\": \"" + fromNow(10 * 24) + "\"}").getAsJsonObject());
        }
        start();
        View menu = openSideMenu();
        waitFor("the voucher shown", () -> StartTest.texts(menu).contains("45일 듣기 | 2곡 | "));
        // 2.5 days left: the menu opened again counts 3 days
        synchronized (server.store) {
            // The object returned by insert is changed in place; 60 hours is 2.5 days.
            voucher.addProperty("endAt", fromNow(60));
        }
        // Back closes the drawer; it must be closed before openSideMenu() can open it again.
        main.onBackPressed();
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        waitFor("the drawer closed", () -> {
            // computeScroll advances the drawer's slide, since no frames are drawn in the test.
            drawer.computeScroll();
            return !drawer.isDrawerOpen(androidx.core.view.GravityCompat.START);
        });
        openSideMenu();
        // The menu view from the first opening is checked again after it reloads.
        waitFor("the days left shown", () -> StartTest.texts(menu).contains("45일 듣기 | D-3 | 2곡 | "));
    }

    /** A4: the vouchers in use show their periods; a BGM voucher's runs five years from its registration. */
    @Test
    public void a4_theVouchersInUseShowTheirPeriods() {
        periodVoucherInUse();
        start();
        main.onRequestFragmentContainer(FragmentTarget.PURCHASE_INFO_FRAGMENT, null, null);
        ActivationVoucherFragment inUse = shown(ActivationVoucherFragment.class);
        waitFor("the periods shown", () -> StartTest.texts(inUse.getView()).contains("배경음악 3곡 | 유효기간 2029년 5월 2일 10:00 | ")
                && StartTest.texts(inUse.getView()).contains("30일 듣기 | 2099년 1월 31일 10:00까지 이용 | "));
    }

    /** A6: a switch of the settings screen is stored on the server and read back with the settings. */
    @Test
    public void a6_aSettingChangedIsStoredOnTheServer() {
        start();
        main.onRequestFragmentContainer(FragmentTarget.SETTING_FRAGMENT, null, null);
        // The settings screen is started for a result, so its intent comes from the for-result
        // queue.
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity settings = launch(SettingActivity.class, next);
        RecyclerView list = recycler(settings.getWindow().getDecorView());
        com.kakao.music.setting.SettingAdapter rows = (com.kakao.music.setting.SettingAdapter) list.getAdapter();
        int[] at = {-1};
        waitFor("the settings listed", () -> {
            // The row with request code 1010 is the switch's row; the loop keeps the last matching
            // index.
            for (int i = 0; i < rows.getItemCount(); i++) if (rows.getItem(i).getRequestCode() == 1010) at[0] = i;
            return at[0] >= 0;
        });
        View[] sw = {null};
        waitFor("the switch shown", () -> {
            // Scrolling binds the row; findViewHolderForAdapterPosition returns null for a
            // position with no bound holder.
            list.scrollToPosition(at[0]);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at[0]);
            return holder != null && (sw[0] = described(holder.itemView, "내가 추가한 친구만 글쓰기")) != null;
        });
        long now = SystemClock.uptimeMillis();
        // A down event at (1, 1) is dispatched to the switch before the click.
        sw[0].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sw[0].performClick();
        // setting() reads member 1's settings object in the store; the switch turned off stores
        // "N".
        waitFor("the switch stored", () -> "N".equals(setting("writeOpenYn")));
        // With no token and no cookie, http() signs the request as account 5001.
        assertEquals("N", JsonParser.parseString(http("GET", "/v11/tabs/more/settings", null, null, null))
                .getAsJsonObject().get("writeOpenYn").getAsString());
    }

    /** A6: with the server's settings saying the installed version is the latest, the version row says so. */
    @Test
    public void a6_theVersionRowSaysTheInstalledVersionIsTheLatest() {
        start();
        main.onRequestFragmentContainer(FragmentTarget.SETTING_FRAGMENT, null, null);
        SettingActivity settings = launch(SettingActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        RecyclerView list = recycler(settings.getWindow().getDecorView());
        String[] row = {null};
        waitFor("the version row shown", () -> {
            // The version row is the adapter's last item, so the list is scrolled to the end
            // first.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View v = rowWithText(list, "버전 | ");
            return v != null && (row[0] = StartTest.texts(v)) != null;
        });
        assertTrue(row[0], row[0].contains(" 현재 최신 버전 입니다."));
    }

    /** R17: a member I blocked is listed in settings' block list and released from there. */
    @Test
    public void r17_aBlockedMemberIsReleasedFromTheSettingsBlockList() {
        JsonObject block = new JsonObject();
        block.addProperty("memberId", 1);
        block.addProperty("unfriendId", 3);
        synchronized (server.store) {
            // A block of member 3 by member 1, inserted with no id key.
            server.store.insert("unfriends", null, block);
        }
        start();
        main.onRequestFragmentContainer(FragmentTarget.SETTING_FRAGMENT, null, null);
        SettingActivity settings = launch(SettingActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        RecyclerView list = recycler(settings.getWindow().getDecorView());
        com.kakao.music.setting.SettingAdapter rows = (com.kakao.music.setting.SettingAdapter) list.getAdapter();
        View[] row = {null};
        waitFor("the block list's setting shown", () -> {
            for (int i = 0; i < rows.getItemCount(); i++) {
                // The loop returns at the first row with request code 1001, bound or not, so the
                // polling repeats until scrolling binds it.
                if (rows.getItem(i).getRequestCode() != 1001) continue;
                list.scrollToPosition(i);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder != null && withText(holder.itemView, "차단 사용자 관리") != null && (row[0] = holder.itemView) != null;
            }
            return false;
        });
        tap(row[0]);
        app.account.BlockUserFragment blocked = shown(settings, app.account.BlockUserFragment.class);
        waitFor("서연 listed", () -> (row[0] = rowWithText(recycler(blocked.getView()), "서연")) != null);
        click(row[0], "차단 해제");
        waitFor("the block released", () -> {
            synchronized (server.store) {
                // Released once member 1 has no unfriends rows left.
                return server.store.filter("unfriends", b -> b.get("memberId").getAsLong() == 1).isEmpty();
            }
        });
        waitFor("the list emptied", () -> withText(blocked.getView(), "차단한 사용자가 없습니다.") != null);
    }

    /** A7: the in-app browser opens the server's coupon page signed in; the page's close reaches the app. */
    @Test
    public void a7_theBrowserPageRegistersACouponAndClosesThroughTheBridge() {
        start();
        Bundle args = new Bundle();
        args.putString("key.fragment.request.linkUrl", ApiUrls.WEB_PURCHASE_COUPON);
        args.putString("key.fragment.request.linkTitle", "상품권 등록");
        main.onRequestFragmentContainer(FragmentTarget.PAYMENT_WEBVIEW_FRAGMENT, null, args);
        BrowserFragment browser = shown(BrowserFragment.class);
        android.webkit.WebView web = browser.getBrowserView().getWebView();
        // The browser's last loaded URL must start with the coupon page address.
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(ApiUrls.WEB_PURCHASE_COUPON));
        // A GET with no token and no cookie is signed as account 5001 and must return the page's
        // form.
        assertTrue(http("GET", page, null, null, null).contains("<form"));

        // what the page's form sends, with the cookie the browser was given
        String cookie = CookieManager.getInstance().getCookie(page);
        // A cookie and no token means http() issues no token, so only the browser's cookie signs
        // this POST.
        String done = http("POST", ApiUrls.WEB_PURCHASE_COUPON, null, cookie, "code=GIFT-3BGM-0001");
        assertTrue(done, done.contains("JSInterface.close()"));
        synchronized (server.store) {
            // The coupon is marked as used by member 1.
            assertEquals(1, server.store.find("coupons", "code", "GIFT-3BGM-0001").get("usedBy").getAsLong());
        }
        ((BrowserFragment.JavascriptBridge) shadowOf(web).getJavascriptInterface("JSInterface")).close();
        // Closed once the fragment has no view or is no longer added.
        waitFor("the browser closed", () -> browser.getView() == null || !browser.isAdded());
    }

    /** A9: a BGM of my room chosen as the messenger profile music is stored for my account. */
    @Test
    public void a9_aBgmChosenForTheMessengerProfileIsStored() {
        start();
        // what SplashActivity.launchMainScreen starts for the messenger's profile-music link
        Intent share = new Intent(RuntimeEnvironment.getApplication(), KakaoShareBgmListActivity.class).putExtra("targetStr", "kakaotalk");
        KakaoShareBgmListActivity activity = launch(KakaoShareBgmListActivity.class, share);
        // The share list fragment is found by its tag.
        BgmTrackListFragment bgms = (BgmTrackListFragment) activity.getSupportFragmentManager().findFragmentByTag("BgmTrackListFragment");
        RecyclerView list = recycler(bgms.getView());
        adapter2.ItemAdapter rows = (adapter2.ItemAdapter) list.getAdapter();
        int[] at = {-1};
        waitFor("my BGM listed", () -> {
            for (int i = 0; i < rows.getItemCount(); i++) {
                // Items of other types are skipped; the wanted item is the share BGM with btId
                // 401.
                if (rows.getItem(i) instanceof com.kakao.music.model.dto.ShareBgmTrackDto
                        && ((com.kakao.music.model.dto.ShareBgmTrackDto) rows.getItem(i)).getBtId() == 401L) at[0] = i;
            }
            return at[0] >= 0;
        });
        View[] first = {null};
        waitFor("my BGM shown", () -> {
            list.scrollToPosition(at[0]);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at[0]);
            // The row's first child is the part tapped to pick the BGM.
            return holder != null && (first[0] = ((ViewGroup) holder.itemView).getChildAt(0)) != null;
        });
        tap(first[0]);
        tap(bgms.getView().findViewById(R.id.txt_done));
        waitFor("the profile music stored", () -> {
            synchronized (server.store) {
                // Account 5001 must store 401 as its profile BGM.
                JsonObject account = server.store.find("kakaoAccounts", "id", 5001L);
                return account.has("talkProfileBtId") && account.get("talkProfileBtId").getAsLong() == 401;
            }
        });
        waitFor("the share screen closed", activity::isFinishing);
    }

    @org.junit.After
    public void tearDown() {
        // Reversed so the activities launched last are destroyed first, e.g. the shop before the
        // main screen and the main screen before the splash.
        Collections.reverse(started);
        for (org.robolectric.android.controller.ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        // Runs the main looper's pending tasks left by the destroys.
        idle();
    }

    /**
     * setup() takes the activity through create, start and resume; the controller is kept for
     * tearDown.
     */
    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    // ---- the run ----

    private void start() {
        // The splash activity is launched with a null intent.
        SplashActivity splash = launch(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        // Other intents the splash starts are consumed and skipped until one targets the main
        // activity.
        waitFor("the main screen started", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null
                && MusicActivity.class.getName().equals(next[0].getComponent().getClassName()));
        main = launch(MusicActivity.class, next[0]);
        // Lets the main screen's first posted work run before tests use it.
        idle();
    }

    /** The menu button tapped, the drawer open with the side menu. */
    private View openSideMenu() {
        tap(main.findViewById(R.id.hamburger));
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        waitFor("the drawer open", () -> {
            // The drawer's slide only moves as computeScroll is called, so each poll advances it.
            drawer.computeScroll();
            return drawer.isDrawerOpen(androidx.core.view.GravityCompat.START);
        });
        return main.findViewById(R.id.side_menu);
    }

    /** A time this many hours from now, as the server writes its dates. */
    private static String fromNow(int hours) {
        // The long constant keeps the product from overflowing int: 240 hours give 864,000,000 ms.
        // The format uses the default time zone.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + hours * 3600_000L));
    }

    private void periodVoucherInUse() {
        synchronized (server.store) {
            server.store.insert("vouchers", "voucherId", JsonParser.parseString("{\"memberId\": 1, \"itemId\": 330, \"status\": \"5\","
                    + " \"regAt\": \"2024-05-03 10:00:00\", \"endAt\": \"2099-01-31 10:00:00\"}").getAsJsonObject());
        }
    }

    private TrackDto track(long trackId) {
        JsonObject json;
        synchronized (server.store) {
            // Views.track turns the store's track row into the JSON the API sends, which Gson then
            // maps to a TrackDto.
            json = Views.track(server.store, server.store.find("tracks", "trackId", trackId));
        }
        return GsonHolder.getGson().fromJson(json, TrackDto.class);
    }

    private JsonObject row(String table, long memberId, long trackId) {
        synchronized (server.store) {
            // Returns the first row of the member with this track id, or null when none matches.
            for (JsonObject r : server.store.where(table, "memberId", memberId)) {
                if (r.get("trackId").getAsLong() == trackId) return r;
            }
        }
        return null;
    }

    private String setting(String key) {
        synchronized (server.store) {
            JsonObject settings = server.store.find("members", "memberId", 1L).getAsJsonObject("settings");
            // Returns null when the member has no settings object or no value for the key.
            JsonElement v = settings == null ? null : settings.get(key);
            return v == null ? null : v.getAsString();
        }
    }

    /** A shown fragment (or dialog) of this type, in the activity or nested in a screen. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> type) {
        return shown(main, type);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(FragmentActivity in, Class<T> type) {
        Object[] found = new Object[1];
        // Polls the activity's fragments, nested ones included, until one of the type is shown.
        waitFor(type.getSimpleName() + " shown", () -> (found[0] = find(in.getSupportFragmentManager().getFragments(), type)) != null);
        return (T) found[0];
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            // Only added fragments with a view count; the search is depth-first, so a fragment
            // matches before anything nested in it.
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) return f;
            // Child managers are searched only for added fragments.
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The product chosen, 선물하기, 준호 and 서연 ticked, a message, and the payment for the two (twice the price): billing answers unpaid. */
    private void giftToTwoFollowees(InAppPurchaseActivity shop, RecyclerView products, View tab, String product, String price, String total) {
        chooseGift(shop, products, tab, product);

        GiftTargetFragment target = shown(shop, GiftTargetFragment.class);
        ListView list = target.getView().findViewById(R.id.list_view);
        // Members 2 and 3 are ticked in turn, each waited for until its row has a view.
        for (long memberId : new long[] {2L, 3L}) {
            int[] at = {-1};
            waitFor("the followees listed", () -> (at[0] = position(target, memberId)) >= 0);
            list.performItemClick(list.getChildAt(at[0] - list.getFirstVisiblePosition()), at[0], list.getItemIdAtPosition(at[0]));
            idle();
        }
        click(target.getView(), "다음");
        // Either receiver may be named first on the message screen, so both forms are accepted.
        payForGift(shop, product, price, total, "준호 외 1 명", "서연 외 1 명");
    }

    /** How many vouchers and gifts the server holds. */
    private java.util.List<Integer> vouchersAndGifts() {
        synchronized (server.store) {
            // The always-true predicate counts every row of each table.
            return java.util.Arrays.asList(server.store.filter("vouchers", r -> true).size(), server.store.filter("gifts", r -> true).size());
        }
    }

    /** The product chosen in the shop's tab, then its 선물하기. */
    private void chooseGift(InAppPurchaseActivity shop, RecyclerView products, View tab, String product) {
        View pager = shop.findViewById(R.id.pager);
        waitFor(product + " shown", () -> {
            pager.computeScroll(); // the tab's page scrolls in as frames are drawn
            // The row must also be on screen, since it can exist in a page not yet scrolled into
            // view.
            return rowWithText(products, product) != null && onScreen(rowWithText(products, product));
        });
        tap(rowWithText(products, product));
        click(tab, "선물하기");
    }

    /** The gift's message screen naming its receivers (one of the forms given), a message, and the payment of the total: billing answers unpaid. */
    private void payForGift(InAppPurchaseActivity shop, String product, String price, String total, String... receivers) {
        GiftMessageFragment message = shown(shop, GiftMessageFragment.class);
        waitFor("the gift shown", () -> StartTest.texts(message.getView()).contains(product));
        // Passes when the message screen shows any one of the receiver forms given.
        assertTrue(StartTest.texts(message.getView()), java.util.Arrays.stream(receivers).anyMatch(StartTest.texts(message.getView())::contains));
        ((TextView) message.getView().findViewById(R.id.desc)).setText("함께 들어요");
        click(message.getView(), "다음");

        InAppPaymentFragment pay = shown(shop, InAppPaymentFragment.class);
        String shownText = StartTest.texts(pay.getView());
        // The order line reads product, price and total in turn, and the pay button shows the
        // total.
        assertTrue(shownText, shownText.contains(product + " | " + price + " | " + total + " | ") && shownText.contains(total + " 결제하기"));
        tap(pay.getView().findViewById(R.id.btn_entire_agree));
        // Counting toasts before the tap keeps an older toast with the same text from ending the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        tap(pay.getView().findViewById(R.id.btn_payment));
        waitFor("billing's answer", () -> ShadowToast.shownToastCount() > toasts
                && shop.getString(R.string.iap_msg_billing_init_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int position(GiftTargetFragment target, long memberId) {
        for (int i = 0; i < target.friendAdapter.getCount(); i++) {
            MemberSimpleDto m = target.friendAdapter.getItem(i);
            // Only entries with a gift target type of zero or less and this member id match, and
            // only while the row has a view that can be clicked.
            if (m.getGiftTargetType() <= 0 && m.getMemberId() != null && m.getMemberId() == memberId
                    && ((ListView) target.getView().findViewById(R.id.list_view)).getChildAt(i
                    - ((ListView) target.getView().findViewById(R.id.list_view)).getFirstVisiblePosition()) != null) {
                return i;
            }
        }
        return -1;
    }

    /** The dialog on top once it shows the text. */
    private static AlertDialog dialogShowing(String text) {
        // Waits until the latest dialog is an AlertDialog that is showing and whose window
        // contains the text.
        waitFor("a dialog showing " + text, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && StartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(View root, String text) {
        View v = withText(root, text);
        // Fails with the missing text when no on-screen view shows it.
        assertNotNull("no \"" + text + "\" to tap", v);
        tap(v);
    }

    /** A tap as a finger gives it: on a control that is shown, with some of it inside its window. */
    private static void tap(View v) {
        // A view that is hidden or wholly clipped fails the test instead of being clicked.
        assertTrue(v + " is not on the screen", onScreen(v));
        v.performClick();
        idle();
    }

    private static boolean onScreen(View v) {
        // getGlobalVisibleRect returns false when no part of the view is visible in its window.
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static View withText(View v, String text) {
        // contentEquals compares the whole text; the search is depth-first and returns the first
        // on-screen match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && onScreen(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View described(View v, String description) {
        // String.valueOf turns a missing description into "null".
        if (description.contentEquals(String.valueOf(v.getContentDescription())) && onScreen(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = described(((ViewGroup) v).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView recycler(View v) {
        // Returns the first RecyclerView found depth-first, or null.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View rowWithText(RecyclerView list, String text) {
        // Only attached children are checked, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartTest.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** A call to the replacement server as another client of it (the browser, the receiver's phone). */
    private String http(String method, String pathOrUrl, String token, String cookie, String form) {
        try {
            URL url = new URL(pathOrUrl.startsWith("http") ? pathOrUrl.replaceFirst("^https?://[^/]+", "http://127.0.0.1:" + server.port())
                    : "http://127.0.0.1:" + server.port() + pathOrUrl);
            HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            c.setRequestMethod(method);
            // Without a token or a cookie, the request is signed as account 5001.
            if (token == null && cookie == null) {
                synchronized (server.store) {
                    token = server.store.issueToken(5001);
                }
            }
            if (token != null) c.setRequestProperty("accessToken", token);
            if (cookie != null) c.setRequestProperty("Cookie", cookie);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Responses of 400 and up are read from the error stream, so their bodies are returned
            // instead of throwing.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                in.transferTo(b);
                return b.toString(StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // Any I/O failure turns into an AssertionError, so the test fails.
            throw new AssertionError(e);
        }
    }
}
