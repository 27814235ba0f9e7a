/*
 * Handles a tap on an ad: it logs an ad-click event carrying acId and asId, then opens the url
 * either through the app's url-scheme handler or in a payment web view fragment. All state is
 * fixed at construction, so each tap on the same view repeats the same logging and navigation.
 */
package com.kakao.music.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.model.dto.AdContentDto;

import app.navigation.Analytics;
import app.navigation.FragmentNavigator;
import app.urlscheme.UrlSchemeHandler;

import java.util.HashMap;

/**
 * 광고 클릭시 처리
 */
public final class AdClickListener implements View.OnClickListener {

    /**
     * Click target; a null or empty value makes onClick return before any logging or navigation.
     */
    public final String url;
    public final AdContentDto ad;
    public final long acId;
    public final long asId;
    public final FragmentActivity activity;
    public final String source;

    public AdClickListener(String url, AdContentDto ad, long acId, long asId, FragmentActivity activity, String source) {
        this.url = url;
        this.ad = ad;
        this.acId = acId;
        this.asId = asId;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // An ad whose DTO reports asId 10008 is ignored even when it has a url; this reads the
        // DTO's asId, not the asId field.
        if (TextUtils.isEmpty(url) || (this.ad.getAsId() == 10008L)) {
            return;
        }
        HashMap<String, String> customProps = new HashMap<>();
        long acId = this.acId;
        customProps.put("acId", String.valueOf(acId));
        long asId = this.asId;
        customProps.put("asId", String.valueOf(asId));
        Analytics.getTracker().trackEvent("광고클릭").page(MusicApplication.getInstance().getCurrentPageName()).customProps(customProps).track();
        // For asId 31 the top back-stack entry is popped before navigating, so the new screen does
        // not open on top of it.
        if (asId == 31L) {
            activity.getSupportFragmentManager().popBackStack();
        }
        if (url.startsWith("kakaomusic://") && (activity instanceof MusicActivity)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            UrlSchemeHandler.processUrlScheme((MusicActivity) activity, intent);
        } else {
            boolean addPushAgree = true;
            String pushYnParam = null;
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                pushYnParam = uri.getQueryParameter("pushYn");
            }

            // Only pushYn=Y turns addPushAgree off; "?pushYn=N" or a url without the parameter
            // still passes true.
            if (pushYnParam != null && "Y".equals(pushYnParam)) {
                addPushAgree = false;
            }

            FragmentNavigator.openPaymentWebViewFragment(activity, url, this.source, addPushAgree);
        }

    }
}
