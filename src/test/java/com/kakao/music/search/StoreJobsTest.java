package com.kakao.music.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.kakao.music.MusicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.navigation.FragmentTarget;
import stubs.server.ApiServer;
import stubs.server.LocalApi;

/** The store's jobs, started from the main screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    MusicActivity activity;

    @Before
    public void setUp() throws Exception {
        ApiServer server = LocalApi.start();
        server.reset();
        LocalApi.signedIn(RuntimeEnvironment.getApplication(), 5001);
        activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** T11: a typed keyword lists the tracks the server holds under it. */
    @Test
    public void searchFindsTheServersTracks() throws Exception {
        activity.onRequestFragmentContainer(FragmentTarget.STORE_SEARCH, null, null);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SearchFragment") != null
                && ((SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchFragment")).searchEditText != null);
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchFragment");

        search.searchEditText.setText("Glass");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.trackFragment != null && search.trackFragment.adapter != null
                && search.trackFragment.adapter.getCount() > 0);

        assertNotNull(search.trackFragment);
        assertEquals(1, search.trackFragment.adapter.getCount());
        assertEquals("Glass River", search.trackFragment.adapter.getItem(0).getTrack().getName());
    }
}
