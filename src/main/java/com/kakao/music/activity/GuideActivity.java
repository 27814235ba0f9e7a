/*
 * Shows one of three guide layouts chosen by the integer extra "key_guide_type", passes the shown
 * type to the shared KakaoPreference, and closes when onFinish is called.
 */
package com.kakao.music.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.kakao.music.R;
import com.kakao.music.api.KakaoPreference;

public class GuideActivity extends FragmentActivity {
    /**
     * Stays -1 when no type is supplied; -1 matches no case below, so it ends in the finish
     * branch.
     */
    private int guideType = -1;
    private KakaoPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preference = KakaoPreference.getInstance(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        // With no extras, the activity neither sets a layout nor finishes.
        if (extras != null) {
            guideType = extras.getInt("key_guide_type", -1);
            // Layout stays 0 for any type other than 1, 2 or 3, so the check below finishes the
            // activity at once.
            int layout = 0;
            switch (guideType) {
                case 1:
                    layout = R.layout.activity_guide_login;
                    break;
                case 2:
                    layout = R.layout.activity_guide_player;
                    break;
                case 3:
                    layout = R.layout.activity_guide_musicroom;
                    break;

            }
            if (layout <= 0) {
                finish();
            } else {
                if (guideType > 0) {
                    preference.setShowGuideForType(guideType);
                }
                setContentView(layout);
                // Only the player guide, type 2, returns RESULT_OK to the caller; the other types
                // leave the default result.
                if (guideType == 2) {
                    setResult(RESULT_OK);
                }
            }
        }
    }

    public void onFinish(View v) {
        finish();
    }
}
