// Written in place of the v1 Kakao SDK's web sign-in dialog (the SDK is not served): only the
// members Kakao.showAuthDialog calls.
package com.kakao.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the sign-in page (url plus the added parameters as its query) in a WebView. When the page
 * sends the browser to the app's redirect URI with a "code", the code becomes the SDK's
 * authorization code and is exchanged for tokens, the handler getting that answer; closing the
 * dialog first tells the handler the user cancelled.
 */
public class KakaoAuthWebLoginDialog extends Dialog {

    private final KakaoResponseHandler handler;
    private final Uri.Builder uri = new Uri.Builder();
    private boolean done;

    public KakaoAuthWebLoginDialog(Activity activity, KakaoResponseHandler handler, String title) {
        super(activity);
        this.handler = handler;
        setTitle(title);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish(null);
            }
        });
    }

    public KakaoAuthWebLoginDialog setUrl(String url) {
        Uri base = Uri.parse(url);
        uri.scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).encodedPath(base.getEncodedPath());
        return this;
    }

    public KakaoAuthWebLoginDialog addParameter(String key, String value) {
        uri.appendQueryParameter(key, value);
        return this;
    }

    @Override
    public void show() {
        WebView webView = new WebView(getContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String redirect = KakaoTokenManager.getInstance().getRedirectUri();
                if (!TextUtils.isEmpty(redirect) && url.startsWith(redirect)) {
                    finish(Uri.parse(url).getQueryParameter("code"));
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        webView.loadUrl(uri.build().toString());
        super.show();
    }

    private void finish(String code) {
        if (done) {
            return;
        }
        done = true;
        if (TextUtils.isEmpty(code)) {
            handler.sendMessage(Message.obtain(handler, 2, 0, -500, KakaoMessage.cancelledByUser()));
        } else {
            KakaoTokenManager.getInstance().setAuthCode(code);
            KakaoTaskManager.requestAccessToken(handler);
        }
    }
}
