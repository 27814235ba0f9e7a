/*
 * Shows a web page inside the app and ties it to native features. onViewCreated builds a
 * BrowserView, clears cookies, and picks how to open the argument URL: a token-login POST, a
 * payment-intro POST, a video load with headers, a plain load, or an external VIEW intent. It then
 * installs the JavaScript bridge, BrowserWebViewClient and a WebChromeClient. The public flags and
 * the static targetUrl are shared with BrowserWebViewClient, which updates them while navigating.
 * Back presses go through onBackFragment or the action-bar listener to navigateBack or
 * closeFragment. File uploads pass from onShowFileChooser through permissionLauncher and
 * launchImageChooser to onActivityResult.
 */
package com.kakao.music.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.util.AccessTokenUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;
import com.kakao.tv.player.utils.KakaoTVLinkifyUtils;

import app.base.BaseFragment;
import app.base.UserAgent;
import app.account.PreferenceStore;
import app.image.ApiUrls;
import app.event.EventBusHolder;
import app.event.ProfileImageChangedEvent;
import app.event.SuccessResult;
import app.event.EmptyMarkerTheta;
import app.event.SuccessMessage;
import app.event.MemberItemMessage;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.navigation.BuildFlags;
import app.dialog.ProgressDialogFragment;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowserFragment extends BaseFragment {
    public static final String TAG;
    public static final String EXTRA_PUSH_YN = "pushYn";
    /**
     * Request code that launchImageChooser passes to startActivityForResult; onActivityResult
     * matches it to tell its own result from others.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 1;

    /**
     * Names of the request headers sent when a video link is opened; the first carries the access
     * token, the second the constant 'app'.
     */
    public final static String KEY_KAKAO_TV_AUTH = "Authorization";
    public final static String KEY_KAKAO_TV_FROM = "from";

    /**
     * Static, so one value is shared by every instance and read by BrowserWebViewClient; each
     * onViewCreated overwrites it with its own linkUrl argument.
     */
    public static String targetUrl;
    /**
     * Hosts taken from fixed URLs when the class loads. Only these hosts get the access-token
     * cookie, and BrowserWebViewClient closes the screen for any other host. isAllowedHost
     * compares them with equals, so case matters; only the policy host is lower-cased here.
     */
    public static final List<String> allowedHosts = Arrays.asList(getHostOf(ApiUrls.WEB_HOST), getHostOf(ApiUrls.WEB_KAKAO_CS_INQUERY), getHostOf(ApiUrls.WEB_KAKAO_ABOUT_COMPANY_BIZ_INFO), getHostOf(ApiUrls.WEB_KAKAO_POLICY_COMPANY).toLowerCase(), getHostOf(ApiUrls.WEB_KAKAO_LOGIN), getHostOf(ApiUrls.WEB_KAKAO_FAQ));

    @BindView(R.id.actionbar_layout)
    ActionBarCustomLayout actionBarCustomLayout;
    @BindView(R.id.webview_container)
    RelativeLayout webviewContainer;
    @BindView(R.id.loading_progress_bar)
    ProgressBar loadingProgressBar;

    /**
     * Refreshed from the WebView's current URL by sendTermsAcceptanceEvent, which then checks it
     * for a '/payment_method' ending.
     */
    public String prevPageUrl = "";
    public String referrer = "";
    public String linkTitle;
    /**
     * 'Y' or 'N' as reported by the page through partnerPageModify. On the partner admin page, 'Y'
     * makes back navigation ask before leaving. BrowserWebViewClient resets it to 'N' on each
     * navigation there.
     */
    public String termsAcceptanceResult = "N";
    /**
     * updatePageView sets this only for a '/terms_acceptance' URL and resets it on every other
     * call; sendTermsAcceptanceEvent sends it with the payment event.
     */
    public boolean termsAccepted;
    /**
     * True while the last URL given to updatePageView contained the payments host; while true, the
     * action-bar back button logs the payment event with force=true.
     */
    public boolean isPaymentSite;
    public boolean isPartnerAdminPage;
    /**
     * When true, onReceivedSslError shows the WebView-update dialog.
     */
    public boolean purchaseItemPage;
    /**
     * Set once a '/purchase/payment/complete' URL is seen; navigateBack then closes the whole
     * screen instead of stepping back through web history.
     */
    public boolean paymentCompleted;
    public boolean isKakaoTvPage;
    public BrowserView browserView;
    /**
     * Pending callback from onShowFileChooser. Paths that end a request send it a value (null when
     * nothing was chosen or permission was refused) and then clear it.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    /**
     * 'file:' URI of the temp file the camera writes to; onActivityResult returns it when the
     * camera result carries no data.
     */
    public String cameraImagePath;

    /**
     * Event-bus subscriber, active between the register call at the end of onViewCreated and the
     * unregister in onDestroyView. It shows the shared progress dialog and a bottom toast whose
     * format argument is the string '0'.
     */
    @com.squareup.otto.Subscribe
    public void onGiftVoucherTarget(MemberItemMessage msg) {
        MemberSimple memberSimple = msg.memberSimple;
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        ToastUtils.showInBottom(MusicApplication.getInstance(), getString(R.string.store_wrong_voucher_code, String.valueOf(0L)));
    }

    /**
     * Exposed to page scripts as 'JSInterface'. Its annotated methods are called on a WebView
     * background thread, so each one posts its work to the UI thread before touching views or
     * fragment fields.
     */
    public final class JavascriptBridge {
        public final Context activity;
        public final WebView webView;
        /** The browser screen this bridge belongs to, for callbacks that close it. */
        public final androidx.fragment.app.Fragment outerFragment = BrowserFragment.this;

        public JavascriptBridge(FragmentActivity fragmentActivity, WebView webView) {
            this.activity = fragmentActivity;
            this.webView = webView;
        }

        /**
         * View.post queues the job on the WebView's UI thread; the lambda only wraps the Runnable.
         */
        public final void postToWebView(Runnable job) {
            this.webView.post(() -> job.run());
        }

        /**
         * Like getCompanyInfo and itemInfo, this loads a fixed URL through the fragment's
         * BrowserView, not the webView field.
         */
        @JavascriptInterface
        public void gotoCs() {
            postToWebView(() -> browserView.loadUrl(ApiUrls.WEB_KAKAO_CS_INQUERY));
        }

        @JavascriptInterface
        public void itemInfo() {
            postToWebView(() -> browserView.loadUrl(ApiUrls.WEB_PURCHASE_ITEM));
        }

        @JavascriptInterface
        public void unregister() {
            // unregister and close both pop the fragment without asking, whatever
            // termsAcceptanceResult holds.
            postToWebView(() -> closeFragment());
        }

        @JavascriptInterface
        public void getCompanyInfo() {
            postToWebView(() -> browserView.loadUrl(ApiUrls.WEB_KAKAO_ABOUT_COMPANY_BIZ_INFO));
        }

        @JavascriptInterface
        public void partnerPageModify(final String acceptanceResult) {
            postToWebView(() -> {
                termsAcceptanceResult = acceptanceResult;
            });
        }

        @JavascriptInterface
        public void close() {
            postToWebView(() -> closeFragment());
        }
    }
    public static BrowserFragment newInstance(String linkUrl, String linkTitle) {
        return newInstance(linkUrl, linkTitle, null, false);
    }

    public static BrowserFragment newInstance(String linkUrl, String linkTitle, MemberSimple memberSimple) {
        return newInstance(linkUrl, linkTitle, memberSimple, false);
    }

    public static BrowserFragment newInstance(String linkUrl, String linkTitle, boolean withAccessToken) {
        return newInstance(linkUrl, linkTitle, null, withAccessToken);
    }

    /**
     * Every overload ends here. The keys must match the ones onViewCreated reads. memberSimple may
     * be null. No pageName key is written, so onViewCreated falls back to updatePageView.
     */
    public static BrowserFragment newInstance(String linkUrl, String linkTitle, MemberSimple memberSimple, boolean withAccessToken) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString("key.fragment.request.linkUrl", linkUrl);
        args.putString("key.fragment.request.linkTitle", linkTitle);
        args.putBoolean("key.fragment.request.withAccesstoken", withAccessToken);
        args.putSerializable("memberSimple", memberSimple);
        fragment.setArguments(args);
        return fragment;
    }

    static {
        TAG = "BrowserFragment";
    }

    public BrowserView getBrowserView() {
        return this.browserView;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_payment_browser;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns on hardware acceleration for the whole activity window before the fragment is
        // created; the fragment must already be attached, since getActivity() is dereferenced.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (this.browserView != null) {
            this.browserView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Undoes onViewCreated: it unlocks the drawer, unregisters from the event bus and detaches the
     * browser's child views, and the BrowserView itself is destroyed later in onDestroy.
     * ProfileImageChangedEvent is posted only when the partner admin page closes; EmptyMarkerTheta
     * is posted on every exit.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof MusicActivity) {
            ((MusicActivity) getActivity()).setDrawerLockMode(false);
        }
        if (this.isPartnerAdminPage) {
            EventBusHolder.getInstance().post(new ProfileImageChangedEvent());
        }
        EventBusHolder.getInstance().post(new EmptyMarkerTheta());
        EventBusHolder.getInstance().unregister(this);
        if (this.browserView != null) {
            this.browserView.removeAllViews();
        }
    }

    @Override
    public void onLowMemory() {
        if (this.browserView != null) {
            this.browserView.freeMemory();
        }
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        if (this.browserView != null) {
            this.browserView.onPause();
        }
        super.onPause();
    }

    @com.squareup.otto.Subscribe
    public void onPaymentBrowserCardResult(SuccessResult msg) {
        // Answers a card result by running one of two functions of the page's script object.
        // browserView exists here because registration happens only after onViewCreated has
        // created it.
        if (msg.isSuccess) {
            this.browserView.loadUrl("javascript:kakaopayDlp.getAuthInfo()");
        } else {
            this.browserView.loadUrl("javascript:kakaopayDlp.closeServerDlp()");
        }
    }

    @com.squareup.otto.Subscribe
    public void onPaymentBrowserCommonResult(SuccessMessage msg) {
        // msg.param is appended verbatim as the query string; for example, param 'a=1' on success
        // loads PAYMENT_COMMON_OK + '?a=1'.
        if (msg.isSuccess) {
            this.browserView.loadUrl(ApiUrls.PAYMENT_COMMON_OK + "?" + msg.param);
        } else {
            this.browserView.loadUrl(ApiUrls.PAYMENT_COMMON_CANCEL + "?" + msg.param);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.browserView != null) {
            this.browserView.onResume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any earlier BrowserView is destroyed before a new one is built. If building it throws,
        // the screen backs out and the method returns before anything else is set up or
        // registered.
        try {
            Context context = getActivity();
            if (context == null) {
                context = requireContext();
            }
            if (browserView != null) {
                browserView.destroy();
            }
            browserView = new BrowserView(context);
        } catch (Exception e) {
            Log.e(TAG, "Failed to create BrowserView: " + e.getMessage());
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().onBackPressed();
            }
            return;
        }

        referrer = SessionState.getInstance().getLastEventPagePayment();
        Logger2.e(TAG + " referrer : " + referrer);
        // Appends the app's own user-agent string after the WebView default, with one space
        // between them.
        browserView.getWebView().getSettings().setUserAgentString(new StringBuilder().append(browserView.getWebView().getSettings().getUserAgentString()).append(" ").append(UserAgent.getInstance().getUserAgent()).toString());
        browserView.getWebView().getSettings().setDomStorageEnabled(true);
        // Clears all WebView cookies before the page loads. On Lollipop and later this uses the
        // async API, whose result CookieRemoveCallback ignores, and also allows mixed content and
        // third-party cookies.
        if (CommonUtils.isOverLollipop()) {
            CookieManager.getInstance().removeAllCookies(new CookieRemoveCallback());
            browserView.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(browserView.getWebView(), true);
        } else {
            CookieManager.getInstance().removeAllCookie();
        }
        CommonUtils.checkAccessToken();
        if (getArguments() != null) {
            // linkUrl must be non-null, because the contains and startsWith calls below
            // dereference targetUrl directly.
            targetUrl = getArguments().getString("key.fragment.request.linkUrl");
            linkTitle = getArguments().getString("key.fragment.request.linkTitle");
            // These two marker titles switch on special modes and are cleared, so the action bar
            // starts empty; BrowserWebViewClient later sets the page's own title.
            if (TextUtils.equals(linkTitle, "PARTNER_ADMIN_PAGE_HEADER")) {
                linkTitle = "";
                isPartnerAdminPage = true;
            } else if (TextUtils.equals(linkTitle, "KAKAO_TV_PAGE_HEADER")) {
                linkTitle = "";
                isKakaoTvPage = true;
            }
            // newInstance writes no pageName key, so with its arguments updatePageView decides the
            // page view from the URL.
            String pageName = getArguments().getString("key.fragment.request.pageName");
            if (!TextUtils.isEmpty(pageName)) {
                addPageView(pageName, false);
            } else {
                updatePageView(targetUrl);
            }
            MemberSimple memberSimple = (MemberSimple) getArguments().getSerializable("memberSimple");
            Logger2.e("targetUrl : " + targetUrl);
            // Only allowed hosts receive the token cookie; another host, or a URL java.net.URL
            // can't parse, gets none.
            if (isAllowedHost(targetUrl)) {
                CookieManager.getInstance().setCookie(targetUrl, "accessToken=" + AccessTokenUtils.getAccessToken());
            }

            if (targetUrl.contains(ApiUrls.WEB_PURCHASE_ITEM)) {
                purchaseItemPage = true;
            }

            // Shows the profile-music notice on the plain items list or on its BGM_POSSESSION
            // filter.
            if (targetUrl.endsWith("/purchase/items") || targetUrl.contains("/purchase/items?itemType=BGM_POSSESSION")) {
                showBgmShareNotice();
            }

            if (getArguments().getBoolean("key.fragment.request.withAccesstoken")) {
                String body = "token=" + AccessTokenUtils.getAccessToken() + "&token_type=api" + "&continue=" + Uri.encode(targetUrl);
                try {
                    browserView.getWebView().postUrl(ApiUrls.WEB_TOKEN_LOGIN, body.getBytes("utf-8"));
                } catch (UnsupportedEncodingException e) {
                    Logger2.e(e);
                }
            } else if (!handlePaymentIntro(targetUrl)) {
                // Schemes starting with 'http' (which includes 'https') or 'file' load in the
                // WebView. Anything else goes to another app through ACTION_VIEW, and falls back
                // to the WebView if starting that app throws.
                if (targetUrl.toLowerCase().startsWith("http") || targetUrl.toLowerCase().startsWith("https") || targetUrl.toLowerCase().startsWith("file")) {
                    // Video links get the token and 'from=app' as request headers instead of the
                    // version query parameter.
                    if (KakaoTVLinkifyUtils.isVodUrl(targetUrl) || KakaoTVLinkifyUtils.isVideoUrl(targetUrl) || targetUrl.contains(ApiUrls.WEB_HOST_KAKAO_TV)) {
                        String url = targetUrl;
                        Map<String, String> map = new HashMap<>();
                        map.put(KEY_KAKAO_TV_AUTH, AccessTokenUtils.getAccessToken());
                        map.put(KEY_KAKAO_TV_FROM, "app");
                        browserView.loadUrl(url, map);
                    } else {
                        browserView.loadUrl(appendTalkVersionName(targetUrl));
                    }
                } else {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(targetUrl)));
                    } catch (Exception e2) {
                        browserView.loadUrl(appendTalkVersionName(targetUrl));
                    }
                }
            }
        }

        // The steps below need the bound views and a live browserView, so the early return above
        // skips all of them.
        webviewContainer.addView(browserView);
        actionBarCustomLayout.setTitle(linkTitle);
        // On the partner admin page the close button always asks first, with the unsaved-changes
        // message when the page reported 'Y'. Elsewhere it closes at once. Either way it logs the
        // forced payment event on a payment site and then pops the fragment, without going back
        // through web history.
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                if (isPartnerAdminPage) {
                    new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                            .setTitle("")
                            .setMessage(TextUtils.equals(termsAcceptanceResult, "Y") ? "변경 사항이 저장되지 않았습니다.\n그래도 페이지를 닫겠습니까?" : "파트너 어드민을 종료하겠습니까?")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (isPaymentSite) {
                                        sendTermsAcceptanceEvent(true);
                                    }
                                    closeFragment();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new BackPressCancelListener())
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    if (isPaymentSite) {
                        sendTermsAcceptanceEvent(true);
                    }
                    closeFragment();
                }
            }
        });
        if (isPartnerAdminPage) {
            actionBarCustomLayout.setBackButtonIcon(ActionBarCustomLayout.BackButtonType.X_BTN);
        }
        JavascriptBridge listener = new JavascriptBridge(getActivity(), browserView.getWebView());
        browserView.getWebView().getSettings().setJavaScriptEnabled(true);
        browserView.getWebView().addJavascriptInterface(listener, "JSInterface");
        // Gives BrowserWebViewClient this fragment so it can read and set the shared flags while
        // navigating.
        browserView.getWebView().setWebViewClient(new BrowserWebViewClient(this));
        browserView.setWebChromeClient(new WebChromeClient() {

            // Shows page alerts in a dialog that can't be cancelled, so the JsResult is always
            // answered by the OK button; returning true tells the WebView the app handles it.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Logger2.e("setWebChromeClient shouldOverrideUrlLoading targetUrl : " + url);
                new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new JsAlertOkListener(result))
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }

            // OK confirms and cancel cancels the JsResult, so the page's confirm() returns true or
            // false; the dialog can't be cancelled for the same reason as alerts.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton("확인", new JsConfirmOkListener(result))
                        .setNegativeButton("취소", new JsConfirmCancelListener(result))
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }

            // Any pending callback from an earlier chooser is first answered with null so it is
            // not left waiting. Missing camera and image-read permissions are collected
            // (READ_MEDIA_IMAGES on API 33 and up, READ_EXTERNAL_STORAGE below) and requested in
            // one batch. With none missing, the chooser opens at once. Returning true commits the
            // app to answering filePathCallback.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }
                fileChooserCallback = filePathCallback;
                ArrayList<String> permissionsToRequest = new ArrayList<>();

                requestPermissionIfNeeded(BrowserFragment.this, permissionsToRequest, Manifest.permission.CAMERA);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissionIfNeeded(BrowserFragment.this, permissionsToRequest, Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    requestPermissionIfNeeded(BrowserFragment.this, permissionsToRequest, Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (!permissionsToRequest.isEmpty()) {
                    permissionLauncher.launch(permissionsToRequest.toArray(new String[permissionsToRequest.size()]));
                } else {
                    launchImageChooser();
                }

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingProgressBar.setProgress(newProgress);
            }
        });
        if (BuildFlags.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Locks the drawer while this screen is shown; onDestroyView unlocks it.
        if (getActivity() instanceof MusicActivity) {
            ((MusicActivity) getActivity()).setDrawerLockMode(true);
        }
        // Registered last, so the event handlers, which use browserView, run only after setup has
        // finished.
        EventBusHolder.getInstance().register(this);
    }

    /**
     * Handles system back. It asks first only when the partner admin page has reported 'Y';
     * otherwise navigateBack runs directly. It returns true in every case.
     */
    @Override
    public boolean onBackFragment() {
        if (isPartnerAdminPage && TextUtils.equals(termsAcceptanceResult, "Y")) {
            new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                    .setTitle("")
                    .setMessage("변경 사항이 저장되지 않았습니다.\n그래도 페이지를 닫겠습니까?")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            navigateBack();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new BackDialogCancelListener())
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            navigateBack();
        }

        return true;
    }

    /**
     * Logs the payment event only when the current page ends with '/payment_method'. After a
     * completed payment the whole screen closes. Otherwise it steps back in WebView history, and
     * pops the fragment only when there is no history left.
     */
    public final void navigateBack() {
        sendTermsAcceptanceEvent(false);

        if (paymentCompleted) {
            closeFragment();
            return;
        }

        BrowserView browserView = getBrowserView();
        if (browserView != null && browserView.getWebView().canGoBack()) {
            browserView.getWebView().goBack();
        } else {
            FragmentNavigator.popBackStack(getFragmentManager());
        }
    }

    /**
     * Pauses or resumes the WebView as the fragment is hidden or shown through menu visibility,
     * separately from onPause and onResume.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        if (menuVisible) {
            if (this.browserView != null) {
                this.browserView.onResume();
            }
        } else if (this.browserView != null) {
            this.browserView.onPause();
        }
        super.setMenuVisibility(menuVisible);
    }

    /**
     * Resets both flags, then maps the URL to one analytics page name with ordered substring
     * checks where the first match wins. So the specific '/payment/...' paths must stay above the
     * catch-all '/payment/' branch, and the STR_PERIOD items URL above plain '/purchase/items'.
     * Any exception, such as a null URL, is logged and swallowed.
     */
    public final void updatePageView(String targetUrl) {
        try {
            termsAccepted = false;
            isPaymentSite = false;

            String pageName = "";
            // Checked apart from the chain below, so a payments-host URL sets the flag whatever
            // page name it maps to.
            if (targetUrl.contains("payments.kakao.com")) {
                isPaymentSite = true;
            }

            if (targetUrl.contains("/payment_method")) {
                // 결제 수단 선택
                pageName = "Purchase_결제홈";
            } else if (targetUrl.contains("/payment/card_lgcns_easy") || targetUrl.contains("/payment/tesla_kakaopay")) {
                // Pay-card, money and pay-phone pages are logged only when their payId or pay_id
                // query is empty; for example, '/payment/easybank_kakao?payId=7' logs nothing.
                if (TextUtils.isEmpty(Uri.parse(targetUrl).getQueryParameter("payId"))) {
                    pageName = "Purchase_페이카드";
                }
            } else if (targetUrl.contains("/payment/easybank_kakao")) {
                if (TextUtils.isEmpty(Uri.parse(targetUrl).getQueryParameter("payId"))) {
                    pageName = "Purchase_카카오머니";
                }
            } else if (targetUrl.contains("/payment/carrier_danal_easy")) {
                if (TextUtils.isEmpty(Uri.parse(targetUrl).getQueryParameter("pay_id"))) {
                    // 페이휴대폰
                    pageName = "Purchase_페이휴대폰";
                }
            } else if (targetUrl.contains("/payment/carrier_mobilians")) {
                // 일반휴대폰
                pageName = "Purchase_일반휴대폰";
            } else if (targetUrl.contains("/payment/card_inicis")) {
                // 일반카드
                pageName = "Purchase_일반카드";
            } else if (targetUrl.contains("/payment/culture_danal")) {
                // 문화상품권
                pageName = "Purchase_문화상품권";
            } else if (targetUrl.contains("/payment/pp_card")) {
                // 카카오선불카드(테스트)
                pageName = "Purchase_카카오선불카드(테스트)";
            } else if (targetUrl.contains("/payment/")) {
                // 그 외 결제 페이지는 페이지뷰를 남기지 않음
            } else if (targetUrl.contains("/purchase/items?itemType=STR_PERIOD")) {
                // 무제한티켓
                pageName = "Purchase_상품구매_무제한듣기";
            } else if (targetUrl.contains("/purchase/items")) {
                // 상품구매 곡 구매
                pageName = "Purchase_상품구매_곡구매";
            } else if (targetUrl.contains("/me/vouchers?status=5")) {
                // 사용중인 상품 사용 중
                pageName = "Purchase_사용중인상품_사용중";
            } else if (targetUrl.contains("/me/vouchers?status=1")) {
                // 사용중인 상품 보관함
                pageName = "Purchase_사용중인상품_보관함";
            } else if (targetUrl.contains("/purchase/coupon")) {
                // 사용중인 상품 상품권등록
                pageName = "Purchase_사용중인상품_상품권등록";
            } else if (targetUrl.contains("/terms_acceptance")) {
                // Logs no page view but marks termsAccepted for sendTermsAcceptanceEvent.
                termsAccepted = true;
            } else if (targetUrl.contains("/unregister")) {
                // Logged here directly, because pageName stays empty on this branch.
                addPageView("More_서비스탈퇴", false);
            }

            if (!TextUtils.isEmpty(pageName)) {
                addPageView(pageName, false);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Pops this fragment without stepping back through web history and without logging anything.
     */
    public final void closeFragment() {
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    /**
     * For a payments-host URL whose path contains '/payment_intro', re-sends the request as a
     * POST: the query moves into the body and the URL loses it. A stored ad id is appended as
     * 'crm_data'; for example, query 'a=1' and ad id X give body 'a=1&crm_data=X', and with no
     * query the body is 'crm_data=X'. It returns true only when the POST was issued, so callers
     * skip their own load.
     */
    public final boolean handlePaymentIntro(String url) {
        String url1;
        String data;
        Uri uri = Uri.parse(url);
        if (uri != null && uri.getHost() != null && uri.getPath() != null) {
            String host = uri.getHost();
            String path = uri.getPath();
            if (host.contains("payments.kakao.com") && path.contains("/payment_intro")) {
                String encodedQuery = uri.getEncodedQuery();

                url1 = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
                data = encodedQuery != null ? encodedQuery : "";
                if (!TextUtils.isEmpty(PreferenceStore.getInstance().getAdId())) {
                    data = (TextUtils.isEmpty(encodedQuery) ? "" : encodedQuery + "&") + "crm_data=" + PreferenceStore.getInstance().getAdId();
                }
                try {
                    browserView.getWebView().postUrl(url1, data.getBytes("utf-8"));
                    return true;
                } catch (UnsupportedEncodingException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Exact match of the URL's host against allowedHosts, so a subdomain of a listed host does not
     * match. A URL java.net.URL can't parse, including one whose scheme it has no handler for,
     * returns false.
     */
    public static boolean isAllowedHost(String url) {
        try {
            String host = new URL(url).getHost();
            return allowedHosts.contains(host);
        } catch (MalformedURLException ignored) {
            return false;
        }
    }

    /**
     * Used for the static allowedHosts list. A parse failure becomes AssertionError, so a bad
     * constant stops class initialization instead of putting a null host in the list.
     */
    public static String getHostOf(String url) {
        try {
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            throw new AssertionError("Hardcoded URL is invalid: " + url, e);
        }
    }

    /**
     * Builds a system chooser whose main target picks one or more images through GET_CONTENT, and
     * adds the capture intent as an extra option. The capture intent writes to a new temp file
     * through the FileProvider authority, and it is dropped only when that file can't be created.
     * The result returns to onActivityResult under INPUT_FILE_REQUEST_CODE.
     */
    public final void launchImageChooser() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;

            try {
                photoFile = File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_", ".jpg", CommonUtils.getTempDirectory(getActivity()));
                takePictureIntent.putExtra("PhotoPath", cameraImagePath);
            } catch (IOException e) {
                Log.e(TAG, "Unable to create Image File", e);
            }

            if (photoFile != null) {
                // Stored with a 'file:' prefix so onActivityResult can parse it straight into a
                // Uri.
                cameraImagePath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra("output", FileProvider.getUriForFile(requireContext(), "com.kakao.music.provider", photoFile));
            } else {
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent("android.intent.action.GET_CONTENT");
        contentSelectionIntent.addCategory("android.intent.category.OPENABLE");
        contentSelectionIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
        chooserIntent.putExtra("android.intent.extra.INTENT", contentSelectionIntent);
        chooserIntent.putExtra("android.intent.extra.TITLE", "Image Chooser");
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArray);

        startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
    }

    /**
     * Ignores other request codes, and results that arrive with no pending callback. On RESULT_OK,
     * multi-select ClipData gives one Uri per item in pick order, and a single pick gives
     * getData(). Any other result code, or nothing found, sends null. The callback is cleared
     * after answering.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != INPUT_FILE_REQUEST_CODE || fileChooserCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        Uri[] dataUris = null;

        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                // 사진 촬영 -> 사진을 찍은 후 확인 버튼을 누르면 data 가 null 로 넘어옵니다.
                if (cameraImagePath != null) {
                    dataUris = new Uri[]{Uri.parse(cameraImagePath)};
                }
            } else {
                // 이미지 선택
                ClipData clipData = data.getClipData();

                if (clipData != null) { // 멀티 이미지 선택
                    dataUris = new Uri[clipData.getItemCount()];

                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();

                        dataUris[i] = uri;
                    }
                } else if (data.getData() != null) { // 단일 이미지 선택
                    dataUris = new Uri[]{data.getData()};
                }
            }
        }

        fileChooserCallback.onReceiveValue(dataUris);
        fileChooserCallback = null;
    }

    // 이미지 uri 에서 /를 기준으로 split 한 후, 마지막 부분에 위치한 파일명에서 이미지의 id 만 걸러냄
    public static String extractImageInfo(String imageInfoContainingString) {
        String[] splitResult = imageInfoContainingString.split("/");
        return splitResult[splitResult.length - 1];
    }

    /**
     * Shown only until the user confirms once, because confirming stores the block flag; cancel
     * leaves the flag unset, so the notice appears again on the next items page. Tapping outside
     * does not dismiss it.
     */
    public final void showBgmShareNotice() {
        if (!PreferenceStore.getInstance().isTalkBgmShareBlockMessage2()) {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                    .setTitle("[안내]")
                    .setMessage("카톡 프로필 설정 기능은 \n2019.5월 이후  종료 예정임을 알려드립니다.\n서비스 이용에 참고 부탁드립니다.\n\n이 메시지를 다시 보지 않으시려면 \n확인 버튼을 선택해 주세요.")
                    .setPositiveButton("확인", new BgmBlockMessageConfirmListener())
                    .setNegativeButton("취소", new DismissClickListener())
                    .create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /**
     * Refreshes prevPageUrl from the current page; with no browserView, the value from the last
     * call is used. When forced, or when that URL ends with '/payment_method', it logs the '결제'
     * event and then clears termsAccepted and isPaymentSite.
     */
    public final void sendTermsAcceptanceEvent(boolean force) {
        BrowserView browserView = getBrowserView();
        if (browserView != null) {
            prevPageUrl = browserView.getWebView().getUrl();
        }

        Logger2.e("termsAcceptanceCheck prevPageUrl : " + prevPageUrl);

        if (force || (prevPageUrl != null && prevPageUrl.endsWith("/payment_method"))) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("유료결제 약관 동의여부", termsAccepted ? "N" : "Y");
            param.put("결과", "이전");
            addEvent("결제", param);

            termsAccepted = false;
            isPaymentSite = false;
        }
    }

    /**
     * Changes only purchase-item URLs that have no talkVersionName parameter, adding the encoded
     * version as the last query parameter: a query 'a=1' becomes 'a=1&talkVersionName=V', and no
     * query gives '?talkVersionName=V'. Rebuilding from scheme, host and path leaves out any port
     * and fragment. A URL without a host or path comes back unchanged.
     */
    public static String appendTalkVersionName(String url) {
        final Uri uri = Uri.parse(url);
        if (uri == null || uri.getHost() == null || uri.getPath() == null) {
            return url;
        }

        if (url.contains(ApiUrls.WEB_PURCHASE_ITEM) && !url.contains("talkVersionName")) {
            final String encodedAuthorityWithPath = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
            final String queryString = uri.getEncodedQuery();
            final String encodedTalkVersion = Uri.encode(CommonUtils.getKakaotalkVersionName(MusicApplication.getInstance()));
            url = encodedAuthorityWithPath + "?" + (TextUtils.isEmpty(queryString)
                    ? "talkVersionName=" + encodedTalkVersion
                    : queryString + "&talkVersionName=" + encodedTalkVersion);
            Logger2.e("addTalkVersionNameParam : " + url);
        }
        return url;
    }

    /**
     * Created as a field initializer because AndroidX needs registerForActivityResult called
     * before the fragment is created. It opens the chooser only when both the camera and the
     * image-read entries are granted; otherwise it answers the pending web request with null.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                boolean cameraGranted;
                boolean imageGranted;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    cameraGranted = Boolean.TRUE.equals(result.get(Manifest.permission.CAMERA));
                    imageGranted = Boolean.TRUE.equals(result.get(Manifest.permission.READ_MEDIA_IMAGES));
                } else {
                    cameraGranted = Boolean.TRUE.equals(result.get(Manifest.permission.CAMERA));
                    imageGranted = Boolean.TRUE.equals(result.get(Manifest.permission.READ_EXTERNAL_STORAGE));
                }

                if (cameraGranted && imageGranted) {
                    launchImageChooser();
                } else if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
            }
    );

    /**
     * Adds targetPermission to the list only when it isn't granted yet; onShowFileChooser then
     * requests the whole list at once. The fragment must be attached, since its context and
     * activity are used.
     */
    public static void requestPermissionIfNeeded(BrowserFragment fragment, ArrayList<String> permissionsToRequest, String targetPermission) {
        if (ContextCompat.checkSelfPermission(fragment.getContext(), targetPermission) != (PackageManager.PERMISSION_GRANTED)) {
            permissionsToRequest.add(targetPermission);
            ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), targetPermission);
        }
    }

}
