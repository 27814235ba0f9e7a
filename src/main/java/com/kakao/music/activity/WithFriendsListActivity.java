/*
 * Hosts a drag-dismissable dialog listing friends for one track. It needs both a user and a track,
 * read from the intent extras, with the values saved in onSaveInstanceState as the fallback after
 * recreation. getContentFragment builds the list only when both are present. onCreate restores
 * saved values into the fields before calling super, then closes with a toast if either is
 * missing, checking the user first.
 */
package com.kakao.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.kakao.music.activity.base.BaseDragDialogActivity;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.WithFriendsListFragment;

public class WithFriendsListActivity extends BaseDragDialogActivity {
    private UserInfo userInfo;
    private Track track;

    @Override
    protected Fragment getContentFragment() {
        Fragment fragment = null;
        // Without both track and user this returns null; onCreate then closes the activity with a
        // toast.
        if (getTrack() != null && animateClose() != null) {
            fragment = WithFriendsListFragment.newInstance(false);
        }

        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved values go into the fields only; the getters still prefer intent extras when those
        // exist.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("userInfo")) {
                userInfo = savedInstanceState.getParcelable("userInfo");
            }

            if (savedInstanceState.containsKey("track")) {
                track = savedInstanceState.getParcelable("track");
            }
        }

        super.onCreate(savedInstanceState);

        if (getApplication() != null) {
            // Only one toast ever shows: a missing user is reported before the track is checked.
            if (animateClose() == null) {
                Toast.makeText(getApplicationContext(), "사용자 정보가 올바르지 않습니다.", Toast.LENGTH_SHORT).show();
                finish();
            } else if (getTrack() == null) {
                Toast.makeText(getApplicationContext(), "곡 정보가 올바르지 않습니다.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Values come from the getters, so intent extras win over the restored fields.
        outState.putParcelable("userInfo", animateClose());
        outState.putParcelable("track", getTrack());
        super.onSaveInstanceState(outState);
    }

    /**
     * Each call re-reads the "userInfo" extra and overwrites the field; the field is returned as
     * is only when the extra is absent.
     */
    public UserInfo animateClose() {
        if (getIntent() != null && getIntent().hasExtra("userInfo")) {
            userInfo = getIntent().getParcelableExtra("userInfo");
        }
        return userInfo;
    }

    /**
     * Same rule as animateClose: the "track" extra, when present, replaces the field on every
     * call.
     */
    public Track getTrack() {
        if (getIntent() != null && getIntent().hasExtra("track")) {
            track = getIntent().getParcelableExtra("track");
        }
        return track;
    }
}
