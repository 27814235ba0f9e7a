/*
 * Process-wide application object that records itself and the foreground activity in static
 * fields. In onCreate it starts app-wide services in a fixed order: device id, density, content
 * store, streaming cache, uploader, image filter library, the Kakao SDK with a host-dependent key
 * and phase, then emoticons, analytics, playlists, the player, guides, foreground tracking, ads,
 * crash reporting and Sentry. It releases the image filter library on terminate and clears the
 * bitmap cache on low memory.
 */
package com.kakao.music;

import app.account.PreferenceStore;

import ads.NativeAdInitializer;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDexApplication;

import app.base.ForegroundTracker;

import com.kakao.emoticon.KakaoEmoticon;
import com.kakao.music.appguide.GuideManager;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.sdk.common.model.ServerHosts;
import com.kakao.sdk.partner.model.KakaoPhase;
import com.kakao.sdk.partner.model.ServerHostsKt;

import app.image.ApiUrls;
import app.image.HttpUploader;
import app.image.ImageLoader2;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;

import java.io.File;

import lambda.OptionsConfigurationLambda;

import app.navigation.Analytics;
import app.navigation.BuildFlags;

import net.daum.mf.imagefilter.MobileImageFilterLibrary;

import app.playlist.PlaylistManager;

import crash.CrashReporter;

import scope.ScopeCallbackLambda;

import sdk.KakaoSdkManager;

public class MusicApplication extends MultiDexApplication {
    public static MusicApplication instance;
    /**
     * Volatile so a write from one thread is seen by readers on other threads without extra
     * locking.
     */
    public static volatile Activity currentActivity;

    /**
     * Keeps only the first instance. Android builds the Application before onCreate, so
     * getInstance is usable from then on.
     */
    public MusicApplication() {
        if (instance == null) {
            instance = this;
        }

    }

    public static MusicApplication getInstance() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Returns an empty string unless the current activity is a MusicActivity, and in that case
     * asks FragmentNavigator for its referrer.
     */
    public String getCurrentPageName() {
        String referrer = "";

        if (currentActivity != null) {
            if (currentActivity instanceof MusicActivity) {
                referrer = FragmentNavigator.getReferrer((FragmentActivity) currentActivity, true);
            }
        }

        return referrer;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 먼저 device id 생성.
        PreferenceStore.getInstance().getRawDeviceId();

        DensityUtils.init(this);

        MusicContentStore.initialize(getContentResolver());

        // The streaming cache directory is created only when media is mounted and the directory
        // does not already exist.
        if (CommonUtils.isMediaMounted()) {
            File streamCacheDir = CommonUtils.getStreamingCacheDirectory(getApplicationContext());
            if (!streamCacheDir.exists()) {
                streamCacheDir.mkdirs();
            }
        }

        HttpUploader.init();

        MobileImageFilterLibrary.getInstance().initializeLibrary(this);

        String appKey;

        // Host names "real" and "beta" share one app key, "sandbox" uses another, and any other
        // host falls to the dev key.
        if (ApiUrls.getApiHostName().equals("real") || ApiUrls.getApiHostName().equals("beta")) {
            appKey = "YOUR_KAKAO_APP_KEY";
        } else if (ApiUrls.getApiHostName().equals("sandbox")) {
            appKey = "YOUR_KAKAO_SANDBOX_APP_KEY";
        } else {
            appKey = "YOUR_KAKAO_DEV_APP_KEY";
        }

        // The phase uses the same host mapping as the key, so they stay paired. For example,
        // "beta" gets the first key with PRODUCTION and "sandbox" gets SANDBOX. Both conditions
        // must change together.
        KakaoSdkManager.init(this, appKey, null, true,
                ServerHostsKt.withPhase(ServerHosts.Companion, ApiUrls.getApiHostName().equals("real") || ApiUrls.getApiHostName().equals("beta") ? KakaoPhase.PRODUCTION : ApiUrls.getApiHostName().equals("sandbox") ? KakaoPhase.SANDBOX : KakaoPhase.DEV)
        );

        // Runs after KakaoSdkManager.init, since EmoticonServiceConfig reads its app key and KA
        // header from that SDK.
        initEmoticon();
        Analytics.init();
        PlaylistManager.initialize();
        MusicroomPlayer.initialize();
        GuideManager.getInstance().init();

        ForegroundTracker.init(this);
        NativeAdInitializer.initializeApp(getApplicationContext());

        CrashReporter.setMemberId();
        // the scope callback is case 22 of a shared lambda class
        Sentry.configureScope(new ScopeCallbackLambda(22));

        initMatrix(this);
        boolean isReal = BuildFlags.isReal;
    }

    /**
     * Always returns null; no network plugin is provided here.
     */
    public static Object getFlipperNetworkPlugin() {
        return null;
    }

    public void initMatrix(Context context) {
        // the options callback is case 6 of a shared lambda class
        SentryAndroid.init(this, new OptionsConfigurationLambda(6, this, context));
    }

    /**
     * Releases the image filter library that onCreate initialized before the framework's own
     * teardown.
     */
    @Override
    public void onTerminate() {
        MobileImageFilterLibrary.getInstance().finalizeLibrary();
        super.onTerminate();
    }

    public void initEmoticon() {
        KakaoEmoticon.init(new EmoticonConfigFactory());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader2.clearBitmapCache();
    }

    /**
     * Stores the width only when it is at least 300 pixels, but always reports the resolution as
     * height by width. For example, a 1080-wide, 2400-tall display gives 2400x1080.
     */
    public void initDeviceResolution() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        if (widthPixels >= 300) {
            PreferenceStore.getInstance().setDeviceWidth(widthPixels);
        }
        CrashReporter.setResolution(heightPixels + "x" + widthPixels);
    }
}
