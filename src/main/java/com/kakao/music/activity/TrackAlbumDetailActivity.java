/*
 * Hosts a drag-dismissable dialog that shows either one track's detail or one album's detail. The
 * user, track and album id come from the launching intent, with values saved by
 * onSaveInstanceState as the fallback after recreation. getContentFragment picks the screen from
 * whichever of track or album id is present. onCreate restores saved values into the fields before
 * calling super, then closes with a toast if the user or both track and album are missing.
 */
package com.kakao.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.kakao.music.activity.base.BaseDragDialogActivity;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.TrackDetailFragment;
import com.kakao.music.fragment.UserAlbumDetailFragment;

public class TrackAlbumDetailActivity extends BaseDragDialogActivity {
    private UserInfo userInfo;
    private Track track;
    /**
     * Stays 0 unless an "album" extra or saved value sets it; a positive value selects the album
     * screen.
     */
    private long albumId;
    /**
     * Only dismiss and isDismissed touch this flag.
     */
    private boolean dismissed = false;

    @Override
    protected Fragment getContentFragment() {
        Fragment fragment = null;
        // A track wins over an album id when both are present; an album id of 0 or below with no
        // track returns null.
        if (getTrack() != null) {
            fragment = TrackDetailFragment.newInstance();
        } else if (getAlbumId() > 0) {
            fragment = UserAlbumDetailFragment.newInstance();
        }

        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved values go into the fields only; the getters below still prefer intent extras when
        // those exist.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("userInfo")) {
                userInfo = savedInstanceState.getParcelable("userInfo");
            }

            if (savedInstanceState.containsKey("track")) {
                track = savedInstanceState.getParcelable("track");
            }

            if (savedInstanceState.containsKey("album")) {
                albumId = savedInstanceState.getLong("album", -1);
            }
        }

        super.onCreate(savedInstanceState);

        // The user check runs first, so a missing user gives its own toast even when the track is
        // missing too. The second check finishes only when there is no track and the album id is
        // negative.
        if (getApplication() != null) {
            if (animateClose() == null) {
                Toast.makeText(getApplicationContext(), "사용자 정보가 올바르지 않습니다.", Toast.LENGTH_SHORT).show();
                finish();
            } else if (getTrack() == null && getAlbumId() < 0) {
                Toast.makeText(getApplicationContext(), "곡 또는 앨범 정보가 올바르지 않습니다.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Values go through the getters, so intent extras take precedence over whatever the fields
        // held.
        outState.putParcelable("userInfo", animateClose());
        outState.putParcelable("track", getTrack());
        outState.putLong("album", albumId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Re-reads the intent extra on every call and overwrites the field with it; the field is
     * returned as is only when the intent lacks "userInfo".
     */
    public UserInfo animateClose() {
        if (getIntent() != null && getIntent().hasExtra("userInfo")) {
            userInfo = getIntent().getParcelableExtra("userInfo");
        }
        return userInfo;
    }

    public Track getTrack() {
        if (getIntent() != null && getIntent().hasExtra("track")) {
            track = getIntent().getParcelableExtra("track");
        }
        return track;
    }

    public long getAlbumId() {
        if (getIntent() != null && getIntent().hasExtra("album")) {
            albumId = getIntent().getLongExtra("album", -1);
        }
        return albumId;
    }

    /**
     * Writing the track into the intent as well keeps later getTrack calls from replacing it with
     * an older extra. A null track is ignored.
     */
    public void setTrack(Track track) {
        if (track != null) {
            if (getIntent() != null) {
                getIntent().putExtra("track",track);
            }
            this.track = track;
        }
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void dismiss() {
        dismissed = true;
    }
}
