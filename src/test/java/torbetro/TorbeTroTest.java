/*
 * Drives the age check's browser flow under Robolectric. setUp starts one check for age 19, and
 * the activity it launches carries both the page URI and a result receiver. pageAnswers plays the
 * page's part by sending that receiver a return URL. The callback's argument lands in results:
 * null for a passed check, a TorbeTroError otherwise. pageAnswers takes the launch off
 * Robolectric's queue, so every further answer needs a new verifyAge first.
 */
package torbetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.kakao.sdk.auth.UnitResultReceiver;
import com.kakao.sdk.common.model.ServerHosts;
import com.kakao.sdk.partner.user.model.TorbeTroError;
import com.kakao.sdk.partner.user.model.TorbeTroErrorCause;
import com.kakao.sdk.partner.user.model.TorbeTroLevel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.KakaoSdkManager;

/** The age check's browser flow: the page it opens and how the page's answer ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TorbeTroTest {
    /**
     * Each value the verifyAge callback gave, in order; a null entry means the check passed.
     */
    private final List<Throwable> results = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The third host is the one the age page must open on; the page is expected to return to a
        // URL whose scheme is "kakao" followed by this app key.
        KakaoSdkManager.init(app, "key", null, false, new ServerHosts("kapi.host", "kauth.host", "accounts.host"));
        TorbeTroApi.verifyAge(null, app, 19, TorbeTroLevel.AUTH_LEVEL2, false, true, false, e -> results.add(e));
    }

    private void pageAnswers(String returnUrl) {
        // This removes the launch from the queue, which is why the second test starts another
        // check before answering again.
        Intent started = shadowOf(app).getNextStartedActivity();
        UnitResultReceiver receiver = started.getParcelableExtra(TorbeTroIntentFactory.KEY_RESULT_RECEIVER);
        Bundle answer = new Bundle();
        answer.putParcelable(UnitResultReceiver.KEY_URL, Uri.parse(returnUrl));
        receiver.send(Activity.RESULT_OK, answer);
        // Idling the main looper runs whatever the receiver posted there, so the callback has
        // fired before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheAgePageForNineteenAndEndsWellOnStatusZero() {
        // Peeking leaves the launch queued, so pageAnswers can still take its receiver afterwards.
        Uri page = shadowOf(app).peekNextStartedActivity().getData();
        assertEquals("accounts.host", page.getAuthority());
        assertEquals("19", page.getQueryParameter("age_limit"));
        assertEquals("AUTH_LEVEL2", page.getQueryParameter("auth_level"));
        assertEquals("true", page.getQueryParameter("adults_only"));
        assertEquals("kakaokey://torbetro", page.getQueryParameter("return_url"));

        // A status of 0 is the success case: exactly one result arrives, and it is null.
        pageAnswers("kakaokey://torbetro?status=0");
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void anyOtherStatusOrNoneIsAFailedCheck() {
        // Status -1 becomes a TorbeTroError whose reason is UNKNOWN.
        pageAnswers("kakaokey://torbetro?status=-1");
        assertTrue(results.get(0) instanceof TorbeTroError);
        assertEquals(TorbeTroErrorCause.UNKNOWN, ((TorbeTroError) results.get(0)).getReason());

        // The second check's result is read at index 0, so the first one must be cleared first.
        results.clear();
        TorbeTroApi.verifyAge(null, app, 19, TorbeTroLevel.AUTH_LEVEL2, false, true, false, e -> results.add(e));
        // A return URL with no status at all also ends in a TorbeTroError.
        pageAnswers("kakaokey://torbetro");
        assertTrue(results.get(0) instanceof TorbeTroError);
    }
}
