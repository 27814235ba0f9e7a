/*
 * Shows a web page in a full-screen WebView, using the URL, title, eula flag and theme from the
 * intent extras. openUrl adds session and device parameters to the URL: for two webtype values the
 * query goes out as a POST body, otherwise the page loads with GET. Link clicks are routed by
 * scheme to a scheme handler bound to the action fragment, to other apps, or back into the same
 * WebView. Scripts call the AndroidBridge object named "kakaomusic", and each call is posted to
 * the activity's Handler. Cookie syncing starts on resume and stops on pause.
 */
package com.kakao.music.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseActivity;
import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.fragment.WebActionFragment;
import com.kakao.music.manager.PackageHelperManager;
import com.kakao.music.manager.SchemeManager;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.util.CommonUtils;

import org.apache.http.util.EncodingUtils;

public class WebViewActivity extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;
    ProgressBar loadingBar;
    /**
     * Prefixes loaded from R.array.schemes in onCreate; isExternalScheme treats null as "no
     * external schemes".
     */
    private String[] externalSchemes;
    /**
     * Created in addActionFragment and handed to SchemeManager when an in-app scheme link is
     * clicked.
     */
    WebActionFragment actionFragment;
    private boolean eula = false;
    /**
     * 1 and 2 pick header backgrounds, and 2 also picks the white progress drawable; 0, the
     * default, changes nothing.
     */
    private int theme = -1;

    /**
     * Created as the activity is constructed, so posted runnables run on that thread's looper;
     * AndroidBridge uses it to move script calls there.
     */
    Handler handler = new Handler();

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    protected int getContentActivity() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();

        // Read before anything else because the animation overrides, setupHeader and initWebView
        // all branch on these fields.
        eula = extras.getBoolean("eula", false);
        theme = extras.getInt("key_theme", 0);

        super.onCreate(savedInstanceState);

        externalSchemes = getResources().getStringArray(R.array.schemes);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        String url = extras.getString("url");

        setOnStartingAnimation();

        // setupHeader runs before initWebView, and addActionFragment before any link can be
        // clicked, so actionFragment is already set when SchemeManager needs it.
        setupHeader(extras);
        addActionFragment();
        initWebView();

        // Must run before onResume, because CookieSyncManager.getInstance fails when no instance
        // has been created.
        CookieSyncManager.createInstance(getApplicationContext());

        // An empty URL still gets the full view setup first, and the view is still reported to
        // analytics below.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            openUrl(url);
        }

        gaSendView("WebView");
    }

    @Override
    public void onBackPressed() {
        // checkPlayerTask runs only here; the header back button calls finish directly and skips
        // it.
        checkPlayerTask();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit transition replaces the default one.
        setOnEndingAnimation();
    }

    private void openUrl(String url) {
        if (url == null || url.length() == 0) {
            finish();
            return;
        }

        int version = PackageHelperManager.getVersionCode(this.getApplicationContext(),
                this.getApplicationContext().getPackageName());

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        Uri uri = Uri.parse(url);
        String webtypeParam = uri.getQueryParameter("webtype");
        if (MiscUtils.equalsNonEmpty(webtypeParam, "payment")) {
            String postUrl = stringBuilder.substring(0, stringBuilder.indexOf("?"));
            String postData = stringBuilder.substring(stringBuilder.indexOf("?") + 1,
                    stringBuilder.length());
            postData += "&connection_info=" + MiscUtils.urlEncode(LoginInfo.connectionInfo);
            postData += "&version=" + version;

            // The body is turned into bytes with the charset name "BASE64" passed as given.
            webView.postUrl(postUrl, EncodingUtils.getBytes(postData, "BASE64"));
        } else if (MiscUtils.equalsNonEmpty(webtypeParam, "product_gift")) {
            String postUrl = stringBuilder.substring(0, stringBuilder.indexOf("?"));
            String postData = stringBuilder.substring(stringBuilder.indexOf("?") + 1,
                    stringBuilder.length());
            postData += "&connection_info=" + MiscUtils.urlEncode(LoginInfo.connectionInfo);
            postData += "&version=" + version;

            webView.postUrl(postUrl, EncodingUtils.getBytes(postData, "BASE64"));
        } else {
            appendSeparator(stringBuilder);
            stringBuilder.append("connection_info=" + MiscUtils.urlEncode(LoginInfo.connectionInfo))
                    .append("&device_model=android")
                    .append("&device_id=" + KakaoApi.getInstance(getApplicationContext()).getDeviceId())
                    .append("&version=" + version);
            webView.loadUrl(stringBuilder.toString());
        }
    }

    private void appendSeparator(StringBuilder sb) {
        // Appends "&" when a '?' appears after the first character, otherwise "?". A URL that
        // starts with '?' therefore gets a second '?'.
        if (sb.indexOf("?") > 0) {
            sb.append("&");
        } else {
            sb.append("?");
        }
    }

    @Override
    protected void setOnStartingAnimation() {
        if (eula) {
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.customtoast_exit);
        } else {
            overridePendingTransition(R.anim.slide_from_right, R.anim.nothing_animation);
        }
    }

    @Override
    protected void setOnEndingAnimation() {
        if (eula) {
            // The eula exit slides the page down; the other style slides it right with no
            // animation for the returning screen (0).
            overridePendingTransition(2130968582, R.anim.slide_to_bottom);
        } else {
            overridePendingTransition(0, R.anim.slide_to_right);
        }
    }

    @SuppressWarnings("deprecation")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        loadingBar = (ProgressBar) findViewById(R.id.loading_bar);

        // The same white drawable is also set in setupHeader for eula pages; here it depends only
        // on theme 2.
        if (theme == 2) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal_white));
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setBackgroundColor(0xFFFFFFFF);
        // The page's scripts can reach AndroidBridge under the name "kakaomusic"; this needs
        // JavaScript enabled just above.
        webView.addJavascriptInterface(new AndroidBridge(this), "kakaomusic");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        // A tap on an unfocused WebView takes focus on press and release.
                        // Returning false leaves the touch for the WebView to handle as usual.
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }

                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                // The page's alert waits until result.confirm is called. Returning true stops the
                // WebView from showing its own dialog, so both paths must confirm.
                try {
                    new AlertDialog.Builder(WebViewActivity.this)
                            .setTitle("알림")
                            .setMessage(Html.fromHtml(message))
                            .setPositiveButton(android.R.string.ok,
                                    new AlertDialog.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    })
                            .setCancelable(false)
                            .create().show();
                } catch (Exception e) {
                    // If the dialog cannot be built or shown, confirming right away keeps the page
                    // script from waiting forever.
                    result.confirm();
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // loadingBar is hidden only at 100 and shown for every lower value. The bridge's
                // showloading and hideloading can also toggle it between progress updates.
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);
                } else {
                    if (!loadingBar.isShown()) {
                        loadingBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // Any load error closes the whole activity, not just the failed page.
                if (getApplicationContext() != null) {
                    finish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The checks run in order, so an in-app scheme is handled before the external list
                // is consulted, and the external list before the browser rule.
                if (url.startsWith("kakaoYOUR_APP_KEY") || url.startsWith("kakaomusic")) {
                    SchemeManager manager = new SchemeManager(actionFragment, url);
                    manager.handle();
                } else if (isExternalScheme(url)) {
                    try {
                        // mailto links become an ACTION_SEND with the parsed recipient and type
                        // "message/rfc822"; other external schemes are opened with ACTION_VIEW.
                        if (url.startsWith("mailto:")) {
                            MailTo mt = MailTo.parse(url);
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                            i.setType("message/rfc822");
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                    } catch (ActivityNotFoundException e) {
                    }
                } else if (url.startsWith("http://plus.kakao.com/") || !CommonUtils.isValidURL(url)) {
                    // Pages outside the app's own domains open in the browser, away from the bridge.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // CLEAR_TOP is set here just as in the external-scheme branch; unlike that
                    // branch, no ActivityNotFoundException is caught.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    // Loading the URL in this WebView keeps the page inside the app, with the
                    // bridge still attached.
                    view.loadUrl(url);
                }

                // Every branch has already dealt with the URL, so the WebView itself never loads
                // it.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    final boolean isExternalScheme(String url) {
        // Matches by prefix; the first matching entry returns true.
        if (null != externalSchemes) {
            for (int index = 0; index < externalSchemes.length; index++) {
                if (url.startsWith(externalSchemes[index])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history first; only when there is nothing to go back to does
        // the key reach super, which ends in onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setupHeader(Bundle extras) {
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        // Looked up here because setupHeader runs before initWebView; initWebView looks it up
        // again.
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        ImageView goBackButton = (ImageView) findViewById(R.id.back_button);
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls finish directly, so checkPlayerTask in onBackPressed does not run.
                finish();
            }
        });

        TextView titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText(extras.getString("title"));

        // Eula pages get a down-arrow back button, the plain title background and a white progress
        // drawable.
        if (eula) {
            goBackButton.setImageResource(R.drawable.header_btn_down);
            headerLayout.setBackgroundResource(R.drawable.title_background);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal_white));

        }

        // Runs after the eula block, so theme 1 replaces the eula background with the blue one.
        switch (theme) {
            case 1:
                headerLayout.setBackgroundResource(R.drawable.title_background_blue);
                break;
            case 2:
                headerLayout.setBackgroundResource(R.drawable.title_background);
                break;

            default:
                break;
        }
    }

    private void addActionFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        actionFragment = WebActionFragment.newInstance();
        // The fragment is placed with the tag "action", replacing anything already in
        // fragment_place. commit only schedules the transaction, but the field is set right away.
        ft.replace(R.id.fragment_place, actionFragment, "action");
        ft.commit();
    }

    /**
     * Scripts call these methods off the UI thread, so each one posts its work to the activity's
     * handler instead of touching views directly.
     */
    public static class AndroidBridge {
        /**
         * The bridge keeps its activity reference for as long as the WebView holds the bridge.
         */
        final WebViewActivity webViewActivity;

        public AndroidBridge(WebViewActivity webViewActivty) {
            this.webViewActivity = webViewActivty;
        }

        public void gaView(final String pageName) {
            webViewActivity.handler.post(new Runnable() {
                @Override
                public void run() {
                    webViewActivity.gaSendView("WebView - " + pageName);
                }
            });
        }

        public void gaEvent(final String category, final String action, final String label) {
            webViewActivity.handler.post(new Runnable() {
                @Override
                public void run() {
                    webViewActivity.gaSendEvent(category, action, label);
                }
            });
        }

        /**
         * Only the command "exit" does anything; every other command is ignored.
         */
        public void go(final String command) {
            webViewActivity.handler.post(new Runnable() {
                @Override
                public void run() {
                    if ("exit".equals(command)) {
                        webViewActivity.finish();
                    }
                }
            });
        }

        /**
         * Shows a long toast, then closes the activity only if after is true.
         */
        public void message(final String message, final boolean after) {
            webViewActivity.handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(webViewActivity.getApplicationContext(), message,
                            Toast.LENGTH_LONG).show();
                    if (after) {
                        webViewActivity.finish();
                    }
                }
            });
        }

        public void exit() {
            webViewActivity.handler.post(new Runnable() {
                @Override
                public void run() {
                    webViewActivity.finish();
                }
            });
        }

        public void showloading() {
            webViewActivity.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Null check because a script can call before initWebView has found the view.
                    if (webViewActivity.loadingBar != null) {
                        webViewActivity.loadingBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        public void hideloading() {
            webViewActivity.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (webViewActivity.loadingBar != null) {
                        webViewActivity.loadingBar.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * Hides the loading bar, then reloads only when a page has been loaded; with no URL yet
         * nothing is reloaded.
         */
        public void refresh() {
            webViewActivity.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (webViewActivity.loadingBar != null) {
                        webViewActivity.loadingBar.setVisibility(View.GONE);
                    }
                    if (webViewActivity.webView.getUrl() != null) {
                        webViewActivity.webView.reload();
                    }
                }
            });
        }
    }
}
