/*
 * Dialog button handler that opens the Play Store page for the Android System WebView package
 * through the client's fragment activity, and shows a bottom toast when launching fails.
 */
package com.kakao.music.webview;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kakao.music.util.ToastUtils;

public final class WebViewUpdateListener implements DialogInterface.OnClickListener {
    public final BrowserWebViewClient webViewClient;

    public WebViewUpdateListener(BrowserWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.google.android.webview"));
            this.webViewClient.fragment.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showInBottom(this.webViewClient.fragment.getActivity(), "Google Play 스토어를 찾을 수 없습니다.");
        } catch (Exception e2) {
            ToastUtils.showInBottom(this.webViewClient.fragment.getActivity(), "Google Play 스토어를 열 수 없습니다.");
        }
    }
}
