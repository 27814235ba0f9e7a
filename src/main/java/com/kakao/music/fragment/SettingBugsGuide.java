package com.kakao.music.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.kakao.music.R;
import com.kakao.music.fragment.base.BaseActionBarFragment.DEF_ACTIONBAR;
import com.kakao.music.fragment.base.BaseActionBarViewFragment;

public class SettingBugsGuide extends BaseActionBarViewFragment{

    public static SettingBugsGuide newInstance() {
        SettingBugsGuide fragment = new SettingBugsGuide();
        return fragment;
    }

    public SettingBugsGuide(){
    }

    @Override
    protected int getCustomViewLayoutId() {
        return R.layout.v_fragment_bugs_guide;
    }

    @Override
    protected void onCustomViewReady(View view) {
        // This button is the only interactive element, and hideLoading runs once it is wired.
        view.findViewById(R.id.bt_install_bugs).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openBugsMarket();
            }
        });

        hideLoading();
    }

    @Override
    protected DEF_ACTIONBAR getActionBarType() {
        return DEF_ACTIONBAR.SIMPLE;
    }

    @Override
    protected void setupActionBar(View view, OnClickListener actionbarListener) {
        setTitle2("벅스 이용안내");
    }

    final void openBugsMarket(){
        String packageName = "com.tortara.android.bugs";
        // The referrer is already percent-encoded, so its inner separators do not split the outer
        // query string of the market URI.
        String ref = "utm_source%3Dkakaomusic%26utm_medium%3Dlink%26utm_campaign%3Dinstall";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + "&referrer=" + ref));
        // FLAG_ACTIVITY_CLEAR_TOP is set on the store intent before it is launched.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return "SettingBugsGuide";
    }
}
