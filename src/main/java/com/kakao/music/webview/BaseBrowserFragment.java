/*
 * Opens a link passed in the fragment arguments inside a BrowserView: loaded directly, sent
 * through a token-login POST, or handed to another app when the scheme is not web or file.
 * newInstance stores the URL, the title and a token flag in a Bundle. onViewCreated clears
 * cookies, sets an access-token cookie, starts the load, attaches the view, and wires up the
 * action bar, the JavaScript bridge, the web clients and the key listener. The lifecycle callbacks
 * forward resume, pause, low-memory and destroy to that same BrowserView. canGoBack lets other
 * code step back through the web history of the fragment registered under TAG.
 */
package com.kakao.music.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.kakao.auth.Session;
import com.kakao.music.BaseFragment;
import com.kakao.music.R;
import com.kakao.music.network.ApiUrls;
import app.navigation.BuildFlags;
import com.kakao.music.common.layout.ActionBarLayout;
import com.kakao.music.util.AppUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.setting.SettingSubCSFragment;

import java.io.UnsupportedEncodingException;

public class BaseBrowserFragment extends BaseFragment {

    /**
     * Used by canGoBack for its lookup and by itemInfo as the tag, so browsers opened from the
     * bridge are found by canGoBack too.
     */
    public static final String TAG = "BaseBrowserFragment";

    @InjectView(R.id.webview_container)
    RelativeLayout webviewContainer;

    @InjectView(R.id.actionbar_layout)
    ActionBarLayout actionBarLayout;

    /**
     * Null until onViewCreated; onResume, onPause and setMenuVisibility check for that.
     */
    BrowserView browserView;

    private String linkUrl;
    private String linkTitle;

    public static BaseBrowserFragment newInstance(String linkUrl, String linkTitle) {
        return newInstance(linkUrl, linkTitle, false);
    }

    /**
     * onViewCreated reads these same keys back; isAccessToken selects the token-login POST instead
     * of a plain load.
     */
    public static BaseBrowserFragment newInstance(String linkUrl, String linkTitle, boolean isAccessToken) {

        BaseBrowserFragment fragment = new BaseBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key.fragment.request.linkUrl", linkUrl);
        bundle.putString("key.fragment.request.linkTitle", linkTitle);
        bundle.putBoolean("key.fragment.request.withAccesstoken", isAccessToken);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_payment_browser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flag is set before super.onCreate; FLAG_HARDWARE_ACCELERATED exists only from
        // API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

                browserView = new BrowserView(getActivity());

        // ADJUST_RESIZE shrinks the window for the soft keyboard, so page inputs are not covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Lollipop and later use the asynchronous removeAllCookies with a callback; older versions
        // use the synchronous removeAllCookie.
        if (AppUtils.isOverLollipop()) {
            CookieManager.getInstance().removeAllCookies(new CookieRemoveCallback(this));
        } else {
            CookieManager.getInstance().removeAllCookie();
        }


        AppUtils.checkAccessToken();
        // The accessToken cookie is set after the clearing call for the given domain.
        CookieManager.getInstance().setCookie(".kakao.com", "accessToken=" + Session.getCurrentSession().getAccessToken());

        if (getArguments() != null) {
            linkUrl = getArguments().getString("key.fragment.request.linkUrl");
            linkTitle = getArguments().getString("key.fragment.request.linkTitle");
            boolean accessToken = getArguments().getBoolean("key.fragment.request.withAccesstoken");
            if (accessToken) {
                // The link is URL-encoded into the continue parameter so its own query survives,
                // e.g. a?b=1 becomes a%3Fb%3D1.
                String postParams = "token=" + Session.getCurrentSession().getAccessToken() + "&token_type=api&continue=" + Uri.encode(linkUrl);
                try {
                    browserView.getWebView().postUrl("https://accounts.kakao.com/weblogin/token_login", postParams.getBytes("utf-8"));
                } catch (UnsupportedEncodingException ex) {
                    Logger.error(null, ex);
                }
            } else if (linkUrl.toLowerCase().startsWith("http") ||
                    linkUrl.toLowerCase().startsWith("https") || linkUrl.toLowerCase().startsWith
                    ("file")) {
                browserView.loadUrl(linkUrl);
            } else {
                // Non-web schemes are handed to other apps; fall back to the web view if that fails
                try {
                    Uri uri = Uri.parse(linkUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // startActivity throws when no app handles the URI, which sends control to the
                    // catch below.
                    startActivity(intent);
                } catch (Exception ex) {
                    browserView.loadUrl(linkUrl);
                }
            }

        }
        // The view is attached only after the load or intent has been started.
        webviewContainer.addView(browserView);

        actionBarLayout.setTitle(linkTitle);

        actionBarLayout.setOnClickBack(new BackClickListener(this));
        // A null or empty title hides the whole action bar, back button included.
        if (TextUtils.isEmpty(linkTitle)) {
            actionBarLayout.setVisibility(View.GONE);
        }

        // JavaScript must be enabled for page scripts to reach this object under the name
        // JSInterface.
        WebJsInterface jsInterface = new WebJsInterface(getActivity());
        browserView.getWebView().getSettings().setJavaScriptEnabled(true);
        browserView.getWebView().addJavascriptInterface(jsInterface, "JSInterface");
        browserView.getWebView().setWebViewClient(new BrowserWebViewClient(this));
        browserView.setWebChromeClient(new BrowserChromeClient(this));

        // Remote content debugging is turned on only in debug builds, and only from KitKat, where
        // the call exists.
        if (BuildFlags.isDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            WebView.setWebContentsDebuggingEnabled(true);
        }

        browserView.setWebChromeClient(new BrowserChromeClientOverride(this));

        browserView.getWebView().setOnKeyListener(new WebViewKeyListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (browserView != null) browserView.onResume();

        // The back-press interception is registered again on every resume.
        FragmentNavigator.interceptBackPressed(this, new BackPressedCallback(this));
    }

    @Override
    public void onPause() {
        if (browserView != null) browserView.onPause();
        super.onPause();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {

        // Ties web view activity to menu visibility, so a resumed fragment that is not shown still
        // pauses its page.
        if (menuVisible) {
            if (browserView != null) browserView.onResume();
        } else {
            if (browserView != null) browserView.onPause();
        }

        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onLowMemory() {
        browserView.freeMemory();
        super.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        browserView.removeAllViews();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        browserView.destroy();

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public BrowserView getBrowserView() {
        return browserView;
    }

    /**
     * Has a side effect: when the tagged fragment's web view has history, it goes back one page
     * and returns true. It returns false when no fragment has TAG or there is no history, leaving
     * the back press to the caller. The cast assumes the fragment under TAG is a
     * BaseBrowserFragment.
     */
    public static boolean canGoBack(FragmentManager fragmentManager) {

        Fragment fragment = FragmentNavigator.findFragmentByTag(fragmentManager, TAG);
        if (fragment != null) {
            final BrowserView browserView = ((BaseBrowserFragment) fragment).getBrowserView();
            if (browserView != null && browserView.getWebView().canGoBack()) {
                browserView.getWebView().goBack();
                return true;
            }
        }

        return false;
    }

    /**
     * Not static, so the bridge methods use the enclosing fragment's getFragmentManager,
     * getContext and browserView.
     */
    public class WebJsInterface {
        Context context;

        WebJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void close() {
            // Pops the top back-stack entry of the fragment's manager.
            getFragmentManager().popBackStack();
        }

        @JavascriptInterface
        public void itemInfo() {

            // Uses the keys newInstance writes; with no token flag, the new fragment loads the
            // voucher URL directly.
            Bundle arg = new Bundle();
            arg.putString("key.fragment.request.linkUrl", ApiUrls.WEB_VOUCHERS);
            arg.putString("key.fragment.request.linkTitle", "사용중인 상품");
            arg.putBoolean("key.fragment.request.fullmode", true);
            FragmentNavigator.presentationFragment(getFragmentManager(), R.id.fragment_setting_container, BaseBrowserFragment.instantiate(getContext(), BaseBrowserFragment.class.getName(), arg), BaseBrowserFragment.TAG, false);

        }


        @JavascriptInterface
        public void gotoCs() {
            // Pushes the customer-support settings screen into the same container that itemInfo
            // uses.
            FragmentNavigator.pushFragment(getFragmentManager(), R.id.fragment_setting_container,
                    SettingSubCSFragment.instantiate(getContext(), SettingSubCSFragment.class.getName()), "SettingSubCSFragment", false);

        }

        // Bridge calls come on the web view's own thread; the dialog is made on the main thread.
        @JavascriptInterface
        public void unregister(){
            browserView.getWebView().post(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                            .setTitle("서비스 탈퇴확인")
                            .setMessage("탈퇴가 완료되었습니다.")
                            .setPositiveButton("확인", new DialogOkClickListener(WebJsInterface.this))
                            .create();
                    // Outside touches do not dismiss the dialog; only the OK button and the key
                    // listener act on it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DialogKeyListener(WebJsInterface.this));
                    dialog.show();
                }
            });
        }
    }
}
