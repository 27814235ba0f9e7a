/*
 * Base activity for screens that ties each one to app-wide services through the lifecycle.
 * onCreate installs a window-insets listener on every screen except the splash screen, posts a bus
 * event and records the last opened page. onResume registers the activity as the current one, may
 * attach a debug overlay, and logs a page view. onPause and onDestroy remove that registration;
 * onPause also detaches the overlay, and onDestroy cancels pending API callbacks. The addPageView
 * and addEvent methods send analytics through the shared tracker and also record each page or
 * event in SessionState.
 */
package com.kakao.music;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.account.PreferenceStore;
import crash.CrashReporter;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.Analytics;
import app.navigation.BuildFlags;
import app.navigation.FragmentContainerProvider;
import app.navigation.StatLikeListener;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import app.navigation.SessionState;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.MusicActivityUtils;

import text.StringFormatter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractActivity extends AppCompatActivity implements FragmentContainerProvider, StatLikeListener {
    public static final int NO_FLAGS = 0;
    /**
     * onDestroy sets isCancel on every callback here and then clears the map, so entries only
     * matter while the activity is alive.
     */
    public ConcurrentHashMap<String, ApiCallback> retrofitCallbackMap = new ConcurrentHashMap<>();
    /**
     * Written through setPageName, which stores an empty string for null; addPageView changes it
     * only when forceUpdatePage is true.
     */
    public String pageName;
    /**
     * Created in onCreate; its view is added in onResume and removed in onPause.
     */
    public DebugOverlay debugOverlay;
    /**
     * Taken from the inflated debug layout in onResume and hidden right away.
     */
    public TextView kinsightLogView;

    /**
     * onResume logs a page view under this name unless it is null or empty.
     */
    public abstract String getDefaultPageName();

    @Override
    public abstract int getFragmentContainerResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // every screen except the splash screen gets the window insets listener
        Set<String> skipClassNames = new HashSet<>(Arrays.asList(
                "SplashActivity"
        ));
        // The check uses only the simple class name, so any class named SplashActivity is skipped,
        // whatever its package.
        if (!skipClassNames.contains(getClass().getSimpleName())) {
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().findViewById(android.R.id.content), new StringFormatter(20));
        }
        
        // The guard keeps an existing overlay instead of replacing it.
        if (debugOverlay == null) debugOverlay = new DebugOverlay(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        EventBusHolder.getInstance().post(new EmptyMarkerZeta());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The crash reporter gets the value read back from SessionState, so both hold the same
        // page name.
        SessionState.getInstance().putLastOpenPage(getClass().getName());
        CrashReporter.setLastOpenPage(SessionState.getInstance().getLastOpenPage());
    }

    /**
     * Picks the status bar icon style from the night bits of uiMode. Day mode turns on the light
     * status bar appearance, night mode turns it off, and undefined leaves the window unchanged.
     * API 30 and later use WindowInsetsController; older versions edit the legacy system UI flag.
     */
    public final void applyNightModeSystemUi(Configuration configuration) {
        Window window = getWindow();
        switch (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = window.getInsetsController();
                    if (insetsController != null) {
                        // The second argument is the mask, so only the light-status-bar bit
                        // changes and other appearance bits stay as they are.
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    // Read, modify and write back, so the other system UI visibility flags already
                    // set are kept.
                    int newUiOptions = window.getDecorView().getSystemUiVisibility();
                    newUiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    window.getDecorView().setSystemUiVisibility(newUiOptions);
                }
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = window.getInsetsController();
                    if (insetsController != null) {
                        // Value 0 with this mask clears just the light-status-bar bit.
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    int newUiOptions = window.getDecorView().getSystemUiVisibility();
                    newUiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    window.getDecorView().setSystemUiVisibility(newUiOptions);
                }
                break;

            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        applyNightModeSystemUi(configuration);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        MusicActivityUtils.checkBackgroundPlayable(this, -1L, false);
    }

    @Override
    public void onBackPressed() {
        // Fragments get the back press first; the activity's default handling runs only when
        // onBackFragment returns false.
        if (!FragmentNavigator.onBackFragment(getSupportFragmentManager())) {
            try {
                // The default back handling can throw IllegalStateException, for example after
                // state has been saved; the press is then logged and dropped.
                super.onBackPressed();
            } catch (IllegalStateException e) {
                Logger2.w("onBackPressed() IllegalStateException");
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader2.clearBitmapCache();

    }

    @Override
    public void onDestroy() {

        // The app-wide current-activity slot is cleared only while it still points to this
        // activity, so a newer activity that has already resumed keeps its registration.
        Activity activity = MusicApplication.getCurrentActivity();
        if (activity != null && activity.equals(this))
            MusicApplication.setCurrentActivity(null);

        super.onDestroy();

        // Callbacks are flagged before the map is cleared, so responses that arrive later can see
        // they were cancelled.
        for (ApiCallback callback : retrofitCallbackMap.values()) {
            callback.isCancel = true;
        }
        retrofitCallbackMap.clear();

    }

    @Override
    public void onPause() {
        Activity activity = MusicApplication.getCurrentActivity();
        if (activity != null && activity.equals(this))
            MusicApplication.setCurrentActivity(null);

        super.onPause();
        if (debugOverlay != null && debugOverlay.getFrame() != null) {
            try {
                ((ViewGroup) debugOverlay.getFrame().getParent()).removeView(debugOverlay.getFrame());
            } catch (Exception e) {
                Logger2.e(e);
            }
            // Setting this to null lets the next onResume inflate and attach a new overlay.
            debugOverlay.debugView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugOverlay overlay = debugOverlay;
        if (overlay != null) {
            Activity activity = overlay.activity;
            // The overlay is shown when the preference enables it, on a build that is not real, or
            // on a debug build, and only when none is attached now.
            if ((PreferenceStore.getInstance().useKinsightLogView() || !BuildFlags.isReal || BuildFlags.isDebug) && overlay.debugView == null) {
                try {
                    Window window = activity.getWindow();
                    ViewGroup decor = (ViewGroup) window.getDecorView();
                    // The decor view is passed only to resolve layout params; attachToRoot is
                    // false, and the view is added by addContentView below.
                    overlay.debugView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_info_layout, decor, false);
                    TextView textView = overlay.debugView.findViewById(R.id.txt_debug_flavor);
                    textView.setText("234611301 4.61.13");
                    textView = overlay.debugView.findViewById(R.id.txt_debug_build_type);
                    textView.setText(BuildFlags.buildType);
                    kinsightLogView = overlay.debugView.findViewById(R.id.kinsight_log);
                    kinsightLogView.setVisibility(View.GONE);

                    ViewGroup.LayoutParams lp = overlay.debugView.getLayoutParams();
                    // The inflated view has no params until it is attached, so wrap_content on
                    // both axes is used in that case.
                    if (lp == null) lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.addContentView(overlay.debugView, lp);

                } catch (Exception e) {
                    Logger2.e(e);
                }
            }
        }
        // Paired with the clearing in onPause and onDestroy, so the slot points to this activity
        // only while it is resumed.
        MusicApplication.setCurrentActivity(this);
        if (!TextUtils.isEmpty(getDefaultPageName())) {
            addPageView(getDefaultPageName());  // 기본 페이지 로그 적용
        }
    }

    public void setPageName(String pageName) {
        if (pageName == null) {
            this.pageName = "";
        } else {
            this.pageName = pageName;
        }
    }
    
    /**
     * Both page-name getters call FragmentNavigator.getReferrer and differ only in the boolean
     * flag; getCurrentPageName supplies the page for each addEvent call.
     */
    public String getReferrerPageName() {
        return FragmentNavigator.getReferrer(this, false);
    }

    public String getCurrentPageName() {
        return FragmentNavigator.getReferrer(this, true);
    }

    @Override
    public void onRequestFragmentContainer(FragmentTarget target, RecyclerItemTypeProvider provider, Bundle savedInstanceState) {

    }

    /**
     * setSystemUiVisibility replaces all flags with just the light-status-bar flag, so flags set
     * earlier are lost. setStatusBarColor only works with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
     * and translucent status cleared, which is why those two steps run first.
     */
    public void setStatusBarColor(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(color);
    }

    public void addPageView(String pageName) {
        addPageView(pageName, true);
    }

    /**
     * Returns without doing anything when there is no tracker. The name sent gets a leading "!"
     * and a "_보기" suffix: "home" becomes page "!home" and event "!home_보기", while "!home" keeps
     * its single "!". The stored page name has no prefix. A null name throws at startsWith; the
     * exception is caught and logged.
     */
    public void addPageView(String pageName, boolean forceUpdatePage) {

        if (Analytics.getTracker() == null) return;

        try {
            String trackedPageName = pageName;
            if (!pageName.startsWith("!")) trackedPageName = "!" + pageName;    // 페이지명 앞에 ! 붙임.
            // This map is used only in the log line below.
            Map<String, Object> clickProps = new HashMap<>();
            clickProps.put("pageName", trackedPageName);
            Analytics.getTracker().trackPage(trackedPageName + "_보기").page(trackedPageName).track();

            Logger2.w("kinsightSession.addPageView : " + clickProps);
            if (forceUpdatePage) {
                setPageName(pageName);
                SessionState.getInstance().setLastEventPage(pageName);
            }
            // Recorded even when forceUpdatePage is false, unlike the page name and last event
            // page.
            SessionState.getInstance().putKinsightPage(pageName);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Wraps one label and value in an EventParamMap and hands it to the map overload.
     */
    public void addEvent(String action, String label, String eventValue) {

        EventParamMap eventParamMap = new EventParamMap();
        eventParamMap.put(label, eventValue);
        addEvent(action, eventParamMap);
    }

    public void addEvent(String action, Map<String, Object> eventParamMap) {

        if (Analytics.getTracker() == null) return;

        try {
            Map<String, String> clickProps = new HashMap<>();
            // Each value passes through String.valueOf, so {count=3} becomes {count="3"} and a
            // null value becomes the string "null".
            for (String key : eventParamMap.keySet()) {
                clickProps.put(key, String.valueOf(eventParamMap.get(key)));
            }
            Analytics.getTracker().trackEvent(action).page(getCurrentPageName()).customProps(clickProps).track();
            Logger2.w("kinsightSession.addEvent : " + action + " / " + clickProps);

            // The session record adds the properties to the action, so "like" with {id=5} is
            // stored as "like({id=5})".
            action = action + "(" + clickProps + ")";
            SessionState.getInstance().putKinsightEvent(action);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Unlike the map overload, this one has no try/catch, so an exception from the tracker reaches
     * the caller.
     */
    public void addEvent(String action) {

        if (Analytics.getTracker() == null) return;

        Analytics.getTracker().trackEvent(action).page(getCurrentPageName()).track();
        Logger2.w("kinsightSession.addEvent : " + action);
        SessionState.getInstance().putKinsightEvent(action);
    }

    public void kakaoTvScreenChanged(boolean displayed) {
    }

    public String getPageName() {
        return pageName;
    }

    @Override
    public void collapsePlayerFragment() {

    }

    /**
     * Tracks the owning activity and the overlay view currently attached; debugView is null
     * whenever no overlay is attached.
     */
    public final class DebugOverlay {

        public final AbstractActivity activity;
        public ViewGroup debugView;

        public DebugOverlay(AbstractActivity activity) {
            this.activity = activity;
        }

        public ViewGroup getFrame() {
            return debugView;
        }
    }
}
