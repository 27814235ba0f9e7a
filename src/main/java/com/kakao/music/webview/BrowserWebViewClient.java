/*
 * Steers navigation inside BrowserFragment's WebView. It shows the progress bar while a page
 * loads, takes the title from the page in the two header-less modes, backs out on an unknown load
 * error, and offers a WebView update on SSL errors during purchases. shouldOverrideUrlLoading is
 * the main path. It closes the screen for hosts outside allowedHosts and turns payment-intro URLs
 * into POSTs. It updates the fragment's analytics and payment flags, sends intent and app-scheme
 * URLs to other apps or the in-app scheme handler, and reloads purchase URLs with the version
 * parameter.
 */
package com.kakao.music.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

import java.net.URISyntaxException;

import app.image.ApiUrls;
import app.navigation.Logger2;
import app.urlscheme.UrlSchemeHandler;

import android.webkit.WebViewClient;
import app.web.IspCancelClickListener;
import app.web.IspInstallClickListener;

public final class BrowserWebViewClient extends WebViewClient {
    public final BrowserFragment fragment;

    public BrowserWebViewClient(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only the partner admin and video modes take the action-bar title from the loaded page.
        this.fragment.loadingProgressBar.setVisibility(View.GONE);
        if (this.fragment.isPartnerAdminPage || this.fragment.isKakaoTvPage) {
            this.fragment.actionBarCustomLayout.setTitle(view.getTitle());
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.fragment.loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger2.w("onReceivedError errorCode : " + errorCode + " / description : " + description + " / failingUrl : " + failingUrl);
        // -1 is WebViewClient.ERROR_UNKNOWN. For it the WebView steps back in history, or the
        // fragment is popped when there is no history; other codes go to the default handling.
        if (errorCode == -1) {
            if (this.fragment.browserView.getWebView().canGoBack()) {
                this.fragment.browserView.getWebView().goBack();
            } else {
                FragmentNavigator.popBackStack(this.fragment.getFragmentManager());
            }
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger2.e("targetUrl : " + BrowserFragment.targetUrl);
        // The dialog only offers a WebView update and doesn't decide the SSL outcome; that is left
        // to the superclass call below, whose default cancels the load.
        if (this.fragment.purchaseItemPage) {
            AlertDialog alertDialog = new AlertDialog.Builder(this.fragment.getActivity(), R.style.AppCompatAlertDialogStyle).setMessage("페이지 로딩중 오류가 발생하였습니다.\n안드로이드 웹뷰 업데이트시 문제가 해결될 수 있습니다.\n\n업데이트 하시겠습니까?").setPositiveButton("확인", new WebViewUpdateListener(this)).setNegativeButton("취소", new SslCancelListener()).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
        super.onReceivedSslError(view, handler, error);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        Logger2.e("shouldOverrideUrlLoading url : " + url);
        // Checked before anything else. For a host outside the list, or a URL java.net.URL can't
        // parse, script and the bridge are turned off, a toast is shown and the screen closes;
        // returning true stops the WebView from loading the URL.
        if (!BrowserFragment.isAllowedHost(url)) {
            this.fragment.browserView.getWebView().getSettings().setJavaScriptEnabled(false);
            this.fragment.browserView.getWebView().removeJavascriptInterface("JSInterface");
            ToastUtils.showInBottom(this.fragment.getActivity(), this.fragment.getString(R.string.common_web_bad_request));
            this.fragment.closeFragment();
            return true;
        }
        
        // true means the intro was re-sent as a POST, so the original GET is cancelled.
        if (this.fragment.handlePaymentIntro(url)) {
            return true;
        }

        // Each navigation on the partner admin page resets the page's flag to 'N', so back doesn't
        // ask until the new page reports 'Y' again.
        if (this.fragment.isPartnerAdminPage) {
            this.fragment.termsAcceptanceResult = "N";
        }

        // Tests the static first URL, not the URL being loaded.
        if (BrowserFragment.targetUrl.contains(ApiUrls.WEB_PURCHASE_ITEM)) {
            this.fragment.purchaseItemPage = true;
        }

        if (url.equals("app://music/close")) {
            FragmentNavigator.popBackStack(this.fragment.getFragmentManager());
            return true;
        }

        // For web, script, app-scheme and own-store URLs, it first records the page view and marks
        // a completed payment. Reaching the first URL again clears history, so back leaves the
        // screen from there.
        if (url.startsWith("http://") ||
                url.startsWith("https://") ||
                url.startsWith("javascript:") ||
                url.startsWith("kakao") ||
                url.startsWith("market://details?id=com.kakao.music") ||
                url.contains("scheme=kakaomusic;package=com.kakao.music")) {
            this.fragment.updatePageView(url);
            if (url.contains("/purchase/payment/complete")) {
                this.fragment.paymentCompleted = true;
            }
            if (BrowserFragment.targetUrl.equals(url)) {
                this.fragment.browserView.getWebView().clearHistory();
            }

            // The app's own store page is swallowed: returning true means the WebView neither
            // loads it nor opens the store.
            if (url.startsWith("market://details?id=com.kakao.music")) {
                return true;
            }

            if (url.endsWith("/purchase/items") || url.contains("/purchase/items?itemType=BGM_POSSESSION")) {
                this.fragment.showBgmShareNotice();
            }

            try {
                if (url.startsWith("intent://")) {
                    Intent intent = Intent.parseUri(url, 1);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    if (this.fragment.getActivity().getPackageManager().getLaunchIntentForPackage(intent.getPackage()) == null || !url.contains("scheme=kakaomusic;package=com.kakao.music")) {
                        this.fragment.getActivity().startActivity(intent);
                        return true;
                    }
                    Intent intent2 = new Intent();
                    intent2.setData(Uri.parse(url.replace("intent://", "kakaomusic://")));
                    UrlSchemeHandler.processUrlScheme((MusicActivity) this.fragment.getActivity(), intent2, false);
                    return true;
                } else if (url.startsWith("kakaomusic://")) {
                    Intent intent3 = new Intent();
                    intent3.setData(Uri.parse(url));
                    UrlSchemeHandler.processUrlScheme((MusicActivity) this.fragment.getActivity(), intent3, false);
                    return true;
                }
            } catch (Exception e) {
                // Errors while parsing or starting intents are only printed, and the URL falls
                // through to the version check below.
                e.printStackTrace();
            }
            // If adding the version parameter changes the URL, the new URL is loaded and this
            // navigation is cancelled; otherwise the default result lets the WebView load it as
            // is.
            if (!TextUtils.equals(url, BrowserFragment.appendTalkVersionName(url))) {
                this.fragment.browserView.loadUrl(BrowserFragment.appendTalkVersionName(url));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
        // Other schemes, such as payment apps, open as ACTION_VIEW on the parsed intent's data,
        // carrying pushYn from the first URL when it has one. Each branch here returns true, so
        // the WebView never loads these URLs itself.
        try {
            Intent webIntent = Intent.parseUri(url, 1);
            Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse(webIntent.getDataString()));
            try {
                if (!TextUtils.isEmpty(BrowserFragment.targetUrl)) {
                    String pushYn = Uri.parse(BrowserFragment.targetUrl).getQueryParameter(BrowserFragment.EXTRA_PUSH_YN);
                    if (pushYn != null) {
                        appIntent.putExtra(BrowserFragment.EXTRA_PUSH_YN, pushYn);
                    }
                }
                this.fragment.startActivity(appIntent);
            } catch (ActivityNotFoundException e2) {
                if (url.startsWith("ispmobile://")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this.fragment.getActivity(), R.style.AppCompatAlertDialogStyle).setMessage("모바일 ISP 어플리케이션이 설치되어 있지 않습니다.\n설치를 눌러 진행해 주십시오.\n취소를 누르면 결제가 취소됩니다.").setPositiveButton("확인", new IspInstallClickListener(this.fragment)).setNegativeButton("취소", new IspCancelClickListener()).create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                } else if (url.startsWith("intent://")) {
                    try {
                        Intent intent4 = Intent.parseUri(url, 1);
                        String packageName = intent4.getPackage();
                        Intent intent5 = new Intent("android.intent.action.VIEW");
                        intent5.setData(Uri.parse("market://details?id=" + packageName));
                        this.fragment.startActivity(intent5);
                    } catch (Exception e3) {
                    }
                }
            }
            return true;
        } catch (URISyntaxException e4) {
            return true;
        }
    }
}
