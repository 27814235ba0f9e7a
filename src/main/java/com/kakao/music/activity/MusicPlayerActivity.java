/*
 * Hosts the music player fragment on a service-binding base activity, sliding it up on entry and
 * down on exit. getContentFragment stores the fragment it creates. That reference is then used
 * when the service connects and for volume keys and the back key. If the service connects before
 * any fragment exists, the activity finishes.
 */
package com.kakao.music.activity;

import android.content.ComponentName;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseServiceBindActivity;
import com.kakao.music.fragment.MusicPlayerFragment;

public class MusicPlayerActivity extends BaseServiceBindActivity {
    private final String tag = "MusicPlayerActivity";

    /**
     * Set only in getContentFragment, so it stays null until the base class asks for the content
     * fragment.
     */
    private MusicPlayerFragment playerFragment;

    @Override
    protected Fragment getContentFragment() {
        playerFragment = MusicPlayerFragment.newInstance();
        return playerFragment;
    }

    @Override
    protected int getContentActivity() {
        return R.layout.activity_musicplayer;
    }

    @Override
    protected void setOnStartingAnimation() {
        overridePendingTransition(R.anim.musicroom_slide_up, 2130968600);
    }

    @Override
    protected void setOnEndingAnimation() {
        overridePendingTransition(0, R.anim.musicroom_slide_down);
    }

    @Override
    protected void onServiceConnected(ComponentName name, IBinder service) {
        if (playerFragment != null) {
            playerFragment.onServiceConnected();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (playerFragment != null) {
            // Volume keys first call adjustVolume on the fragment (true for up, false for down).
            // The event still goes to the superclass, and the superclass's result is returned.
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP: {
                    playerFragment.adjustVolume(true);
                    ret = super.onKeyDown(keyCode, event);
                }
                break;

                case KeyEvent.KEYCODE_VOLUME_DOWN: {
                    playerFragment.adjustVolume(false);
                    ret = super.onKeyDown(keyCode, event);
                }
                break;
                default:
                    ret = super.onKeyDown(keyCode, event);
                    break;
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        // The back key is handed entirely to the fragment; super.onBackPressed is not called here.
        playerFragment.onBackPressed2();
    }
}
