/*
 * Main screen on the drawer base activity: it supplies the main fragment and layout, and fades in
 * on start. On each resume it asks GCMManager to register when the push token read from the push
 * service is empty.
 */
package com.kakao.music.activity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.kakao.api.Kakao;
import com.kakao.api.KakaoPushService;
import com.kakao.music.R;
import com.kakao.music.activity.base.BaseDrawerActivity;
import com.kakao.music.fragment.MainFragment;
import com.kakao.music.gcm.GCMManager;

public class MainActivity extends BaseDrawerActivity {

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // These two exception types are caught and ignored, so onResume completes even when
            // the token lookup fails.
            final String pushToken = ((KakaoPushService) Kakao.a("KAKAO_PUSH_SERVICE")).b();
            if (TextUtils.isEmpty(pushToken)) {
                GCMManager.getInstance().register(this, true);
            }
        } catch (NullPointerException | UnsupportedOperationException e) {
        }
    }

    @Override
    protected Fragment getContentFragment() {
        return MainFragment.newInstance();
    }

    @Override
    protected int getContentActivity() {
        return R.layout.activity_main;
    }

    @Override
    protected void setOnStartingAnimation() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
