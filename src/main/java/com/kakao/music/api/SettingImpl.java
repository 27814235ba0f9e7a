/*
 * Opens the app's settings-related screens from one shared activity. Most methods start
 * StartFragmentActivity with a numeric key_fragment extra. openNotice and openHelp start
 * WebViewActivity with a title, a theme and a URL chosen by the preference's debug API value.
 * Because getInstance replaces the static activity on each later call, every screen starts from
 * the activity passed most recently.
 */
package com.kakao.music.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kakao.music.R;
import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.activity.WebViewActivity;
import com.kakao.music.api.base.BaseApi;
import com.kakao.music.manager.PackageHelperManager;

public class SettingImpl implements ISetting {

    /**
     * Static so that getInstance can swap it without rebuilding the instance; every intent below
     * is created and started with it.
     */
    private static Activity activity;
    /**
     * Built once, in the constructor, from the first activity, and kept even after the activity
     * field is replaced.
     */
    private KakaoPreference preference;
    private static ISetting instance;

    /**
     * Only the first call builds the instance. Each call makes its activity the one that
     * every screen below starts from.
     */
    public synchronized static ISetting getInstance(Activity activity) {

        if (instance == null)
            instance = new SettingImpl(activity);
        else
            SettingImpl.activity = activity;

        return instance;
    }

    private SettingImpl(Activity activity) {
        SettingImpl.activity = activity;
        preference = KakaoPreference.getInstance(SettingImpl.activity);
    }


    /**
     * The five screen openers differ only in the key_fragment value that StartFragmentActivity
     * receives.
     */
    @Override
    public void openAccountSettings() {
        Intent intent = new Intent(activity, StartFragmentActivity.class);
        intent.putExtra("key_fragment", 9100);
        activity.startActivity(intent);
    }

    @Override
    public void openSoundSettings() {
        Intent intent = new Intent(activity, StartFragmentActivity.class);
        intent.putExtra("key_fragment", 9101);
        activity.startActivity(intent);
    }

    @Override
    public void openNotificationSettings() {
        Intent intent = new Intent(activity, StartFragmentActivity.class);
        intent.putExtra("key_fragment", 9102);
        activity.startActivity(intent);
    }

    @Override
    public void openDisplaySettings() {
        Intent intent = new Intent(activity, StartFragmentActivity.class);
        intent.putExtra("key_fragment", 9104);
        activity.startActivity(intent);
    }

    @Override
    public void openAboutScreen() {
        Intent intent = new Intent(activity, StartFragmentActivity.class);
        intent.putExtra("key_fragment", 2000);
        activity.startActivity(intent);
    }

    @Override
    public void openNotice(int id) {
        // The id is recorded before any intent is built, so it is saved even if starting the
        // screen fails.
        preference.setLastNoticeId(id);

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", activity.getResources().getString(R.string.string_notice));

        intent.putExtra("key_theme", 2);

        // Release API uses the live page, otherwise the QA server
        if (preference.getDebugApi() == 1)
            intent.putExtra("url", BaseApi.noticeWebUrl);
        else
            intent.putExtra("url", "http://qa-server.example/webview/notice");

        activity.startActivity(intent);
    }

    @Override
    public void openHelp() {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", "도움말");

        // Same choice as in openNotice: a debug API value of 1 selects the BaseApi help URL, and
        // any other value selects the fixed QA page.
        if (preference.getDebugApi() == 1)
            intent.putExtra("url", BaseApi.helpWebUrl);
        else
            intent.putExtra("url", "http://qa-server.example/webview/help");

        intent.putExtra("key_theme", 2);
        activity.startActivity(intent);
    }

    @Override
    public void rateApp() {
        openStoreListing();
    }

    @Override
    public void openBugsApp() {
        openBugsAppOrFallback();
    }

    private void openStoreListing() {
        // The referrer string goes to PackageHelperManager.createMarketIntent together with this
        // app's own package name.
        Intent i = PackageHelperManager.createMarketIntent(activity.getPackageName(), "&referrer=utm_source%3Dupdate");
        activity.startActivity(i);
    }

    private void openBugsAppOrFallback() {
        // When that package is installed, a VIEW intent with a custom-scheme URI opens it in a new
        // task; otherwise StartFragmentActivity is started with key_fragment 103.
        if (PackageHelperManager.isPackageInstalled(activity, "com.tortara.android.bugs")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bugsapp://home"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            final Intent intent = new Intent(activity, StartFragmentActivity.class);
            intent.putExtra("key_fragment", 103);
            activity.startActivity(intent);
        }
    }
}
