/*
 * Tests of the start jobs, run under Robolectric against a local replacement server that each test
 * may seed before it starts the launcher. A test sets the server store, the phone's content or the
 * sign-in, builds SplashActivity, and then follows the chain by taking each started intent from
 * nextActivity and building the next activity from it. It asserts on the screen reached and the
 * views it shows, on the server store, or on PreferenceStore. Waits go through StartTest.runUntil
 * with a time limit per step, and taps go through tap, which checks visibility first.
 */
package com.kakao.music;

import static com.kakao.music.StartTest.runUntil;
import static com.kakao.music.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.kakao.music.database.MusicContract;
import com.kakao.music.login.AgreeActivity;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.webview.AdViewerFragment;
import com.kakao.sdk.auth.TokenManagerProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.account.PreferenceStore;
import app.playlist.TrackListManager;
import stubs.server.ApiServer;
import stubs.server.LocalApi;

/** Jobs S2–S8 of the start, each from the launcher (or the main screen it reaches) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Used to preset the sign-in, to resolve links through the package manager and to write the
     * old library rows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void freshServer() throws Exception {
        // Started and reset before each test, because tests edit server.store (deviceAccount,
        // initialization, adContents).
        server = LocalApi.start();
        server.reset();
    }

    /**
     * Polls the application's shadow until an activity start is recorded, for up to millis, and
     * fails the test if none comes.
     */
    static Intent nextActivity(long millis) throws InterruptedException {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity hands each recorded intent out once, so the lambda keeps it in
        // next[0] instead of asking again.
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        assertNotNull("no activity started", next[0]);
        return next[0];
    }

    /** The launcher on a phone with no sign-in, up to its login layout. */
    static SplashActivity loginLayout() throws InterruptedException {
        // setup() runs create, start and resume, so the launcher's start chain begins here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits up to 5 s for the activity's own flag, then checks that the layout's visibility
        // agrees with it.
        runUntil(() -> splash.loginLayoutShown, 5000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.login_layout).getVisibility());
        return splash;
    }

    /** Signed in as the seed's first member, the launcher (given the link, if any) up to the main screen. */
    private MusicActivity mainScreen(Uri link) throws InterruptedException {
        // Account 5001 is put on the phone before the launcher runs, so it signs in without the
        // login layout.
        LocalApi.signedIn(app, 5001);
        // With no link the launcher starts as from the home screen; a link comes as VIEW with
        // BROWSABLE, as a browser sends it.
        Intent start = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // a link goes where the manifest's filters send it, as the system sends it
        if (link != null) assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        Robolectric.buildActivity(SplashActivity.class, start).setup();
        Intent next = nextActivity(15000);
        assertEquals(MusicActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MusicActivity.class, next).setup().get();
    }

    /** A tap as a finger gives it: on a control that is shown, with some of it inside its window. */
    static void tap(View v) {
        // getGlobalVisibleRect is false when no part of the view lies inside its window.
        // performClick then bypasses touch dispatch, so a view covered by another still gets the
        // click.
        assertTrue(v + " is not on the screen", v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect()));
        v.performClick();
    }

    static View withText(View v, String text) {
        // Unlike MediaRun.findText this matches hidden views too; the search is depth-first and
        // returns the first match in child order, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void s2_loginFromTheLoginLayoutReachesTheMainScreen() throws Exception {
        // The register-another button starts the login against the server without a prior sign-in.
        tap(loginLayout().findViewById(R.id.btn_register_another));

        assertEquals(MusicActivity.class.getName(), nextActivity(15000).getComponent().getClassName());
        // the token the server handed out is kept, and the member of the phone's account stored
        assertNotNull(server.store.token(TokenManagerProvider.instance.getManager().getToken().getAccessToken()));
        // The seed maps the phone's login to member id 1.
        assertEquals(Long.valueOf(1), PreferenceStore.getInstance().getMemberId());
    }

    @Test
    public void s3_anAccountWithoutMembershipSignsUpOnTheTermsScreen() throws Exception {
        // The login now answers with account 5004, which has no member, so the chain goes to the
        // terms screen.
        server.store.setValue("deviceAccount", new JsonPrimitive(5004));
        tap(loginLayout().findViewById(R.id.btn_kakao_login));

        Intent terms = nextActivity(15000);
        assertEquals(AgreeActivity.class.getName(), terms.getComponent().getClassName());
        AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class, terms).setup().get();
        View done = agree.findViewById(R.id.txt_done);
        // Done stays disabled until the agree-to-all row is tapped.
        assertFalse(done.isEnabled());
        View row = withText(agree.getWindow().getDecorView(), "[전체] 모든 약관에 동의합니다.");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        tap(row);
        assertTrue(done.isEnabled());
        tap(done);

        // After sign-up the app goes back through the launcher, and by then the server holds a
        // member for 5004.
        Intent again = nextActivity(10000);
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        assertNotNull(server.store.memberOfAccount(5004));
        // Running the launcher again with that intent must now reach the main screen.
        Robolectric.buildActivity(SplashActivity.class, again).setup();
        assertEquals(MusicActivity.class.getName(), nextActivity(15000).getComponent().getClassName());
    }

    @Test
    public void s4_anOptionalUpdateIsOfferedAndCanBePutOff() throws Exception {
        // The top of the version range is raised above any installed versionCode, with a status
        // and a message for the dialog.
        JsonObject max = server.store.value("initialization").getAsJsonObject()
                .getAsJsonObject("appVersionRange").getAsJsonObject("maxAppVersion");
        max.addProperty("versionCode", 999999999);
        max.addProperty("status", "7");
        max.addProperty("message", "새 버전이 나왔습니다.");
        LocalApi.signedIn(app, 5001);
        Robolectric.buildActivity(SplashActivity.class).setup();

        // The offer is a shown AlertDialog whose text holds the server's message.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 15000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("새 버전이 나왔습니다."));
        // The negative button puts the update off; the chain must then go on to the main screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertEquals(MusicActivity.class.getName(), nextActivity(15000).getComponent().getClassName());
        // The put-off version stored is the 999999999 the server announced, so the same version is
        // not offered again.
        assertEquals(999999999L, PreferenceStore.getInstance().getAppUpdateCancelClickVersion());
    }

    @Test
    public void s5_theOldLibraryIsMigratedToCurrentTracks() throws Exception {
        // a phone updated from the old app: its streaming list holds a song under its old id
        ContentValues old = new ContentValues();
        // One row in the old table under id 9102, in list type 2 at position 0.
        old.put("track_id", 9102);
        old.put("track_title", "등대");
        old.put("track_list_type", 2);
        old.put("track_order_index", 0);
        app.getContentResolver().insert(MusicContract.OldTrack.CONTENT_URI, old);
        LocalApi.signedIn(app, 5001);
        Robolectric.buildActivity(SplashActivity.class).setup();

        // Migration runs in the start chain, so the limit is 20 s here instead of 15.
        assertEquals(MusicActivity.class.getName(), nextActivity(20000).getComponent().getClassName());
        List<TrackDto> list = TrackListManager.getTrackList(2);
        assertEquals(1, list.size());
        // After migration list type 2 holds exactly one track, under its current id 102, and the
        // migration flag is set.
        assertEquals(102L, (long) list.get(0).getTrackId());
        assertTrue(PreferenceStore.getInstance().isJuliaMigration());
    }

    @Test
    public void s6_aLinkGivenToTheLauncherOpensItsScreen() throws Exception {
        // The custom-scheme link carries mrId=12, and the main screen's container must then show
        // that room's playlist title.
        MusicActivity main = mainScreen(Uri.parse("kakaomusic://app/musicroom?mrId=12"));

        runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null
                && texts(main.findViewById(R.id.fragment_container)).contains("출근길 플레이리스트"), 10000);
        Fragment room = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The screen is checked by simple class name only.
        assertEquals("MusicroomFragment", room.getClass().getSimpleName());
        assertTrue(texts(room.getView()).contains("출근길 플레이리스트"));
    }

    @Test
    public void s6_aKakaoTalkLinkOfARoomOpensTheRoom() throws Exception {
        MusicActivity main = mainScreen(Uri.parse("kakaoYOUR_KAKAO_APP_KEY://kakaolink?mrId=12"));

        runUntil(() -> texts(main.findViewById(R.id.fragment_container)).contains("출근길 플레이리스트"), 10000);
        Fragment room = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("MusicroomFragment", room.getClass().getSimpleName());
        assertTrue(texts(room.getView()).contains("출근길 플레이리스트"));
    }

    @Test
    public void s6_aKakaoTalkLinkOfARoomAlbumOpensTheAlbum() throws Exception {
        // With both mrId and mraId the link opens the room's album detail, not the room.
        MusicActivity main = mainScreen(Uri.parse("kakaoYOUR_KAKAO_APP_KEY://kakaolink?mrId=11&mraId=24"));

        runUntil(() -> texts(main.findViewById(R.id.fragment_container)).contains("새벽 감성"), 10000);
        Fragment album = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("MusicroomAlbumDetailFragment", album.getClass().getSimpleName());
        assertTrue(texts(album.getView()).contains("새벽 감성"));
    }

    @Test
    public void s7_theMainScreenShowsTheServersFullScreenAd() throws Exception {
        // A full-screen image ad; acId 901 is later read back from the fragment that shows it.
        JsonObject ad = new JsonObject();
        ad.addProperty("asId", 31);
        ad.addProperty("acId", 901);
        ad.addProperty("contentType", "image");
        ad.addProperty("imageUrl", "http://sandbox-api1.cloud.example/images/ad901.png");
        ad.addProperty("daysOfClientIgnore", 1);
        server.store.insert("adContents", null, ad);
        MusicActivity main = mainScreen(null);

        // Ads go into fragment_full_container, apart from the fragment_container that links use.
        runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_full_container) instanceof AdViewerFragment, 10000);
        Fragment popup = main.getSupportFragmentManager().findFragmentById(R.id.fragment_full_container);
        assertTrue(popup instanceof AdViewerFragment);
        assertEquals(901L, ((AdViewerFragment) popup).acId);
        assertTrue(texts(popup.getView()).contains("오늘 그만 보기"));
    }

    @Test
    public void s8_theMenuButtonOpensTheSideMenuAndTheFeedTabItsGuide() throws Exception {
        MusicActivity main = mainScreen(null);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        // The hamburger button opens the drawer from the start edge.
        tap(main.findViewById(R.id.hamburger));
        // the drawer slides as frames are drawn; each frame runs its computeScroll
        runUntil(() -> {
            // Calling computeScroll on each poll advances the drawer's slide, as a drawn frame
            // would.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        }, 5000);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        View menu = main.findViewById(R.id.side_menu);
        // The side menu fills in with the account's email from the server, so it gets its own 10 s
        // wait.
        runUntil(() -> texts(menu).contains("minji@mail.example"), 10000);
        assertTrue(texts(menu).contains("민지"));

        // The guide flag starts false; clicking the second child of the first child of tabs must
        // set it.
        assertFalse(PreferenceStore.getInstance().getUpdate164140000());
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(PreferenceStore.getInstance().getUpdate164140000());
    }
}
