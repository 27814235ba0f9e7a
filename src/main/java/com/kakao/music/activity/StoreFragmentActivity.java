/*
 * Hosts a single store sub-screen chosen by the "key_fragment" intent extra. onCreate reads the
 * key, createContentFragment maps it to album info, artist info, payment, album introduction,
 * theme list or theme recommendation fragments, built from further extras, and getContentFragment
 * finishes the activity when no fragment results. Back presses go to the hosted BaseStoreFragment
 * first, and RESULT_OK from a child activity is passed on as this activity's result.
 */
package com.kakao.music.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseServiceBindActivity;
import com.kakao.music.api.Channel;
import com.kakao.music.api.ThemaAlbum;
import com.kakao.music.fragment.PaymentFragment;
import com.kakao.music.fragment.StoreAlbumInfoFragment;
import com.kakao.music.fragment.StoreAlbumIntroductionFragment;
import com.kakao.music.fragment.StoreArtistInfoFragment;
import com.kakao.music.fragment.StoreThemeListFragment;
import com.kakao.music.fragment.StoreThemeRecommandListFragment;
import com.kakao.music.fragment.StoreThemeRecommandTrackFragment;
import com.kakao.music.fragment.base.BaseStoreFragment;

public class StoreFragmentActivity extends BaseServiceBindActivity {
    /**
     * -1 means no key was supplied; any value without a case in createContentFragment also yields
     * no fragment.
     */
    private int fragmentKey;

    public StoreFragmentActivity() {
        this.fragmentKey = -1;
    }

    /**
     * A null fragment, from a missing or unknown key, finishes the activity while still returning
     * null.
     */
    protected Fragment getContentFragment() {
        final Fragment fragment = createContentFragment();
        if (fragment == null) {
            finish();
        }
        return fragment;
    }

    @Override
    protected int getContentActivity() {
        return R.layout.activity_store_fragment;
    }

    protected void onCreate(final Bundle savedInstanceState) {
        // The key is read before super.onCreate, so anything reached from there through
        // getContentFragment already sees it.
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.fragmentKey = extras.getInt("key_fragment", -1);
        }
        super.onCreate(savedInstanceState);
        // Result code 0 stands until finishWithResult sets RESULT_OK.
        this.setResult(0);
    }

    @Override
    protected void onServiceConnected(final ComponentName name, final IBinder service) {
    }

    /**
     * 프레그먼트 생성 및 리턴
     */
    private Fragment createContentFragment() {
        // The nested switches reduce to one mapping: 3 or 13 gives album info, 4 artist info, 12
        // payment, 14 album introduction, 15 theme list, 19 recommended list, 20 recommended
        // tracks, and any other key null. For example key 13 skips every default branch down to
        // the innermost switch, breaks out of it and reaches the album-info line.
        Fragment fragment = null;
        final Bundle extras = this.getIntent().getExtras();
        // A missing key shows a toast and finishes, then falls through to return null.
        if (this.fragmentKey == -1) {
            Toast.makeText(this.getApplicationContext(), "\uc798\ubabb\ub41c \uc811\uadfc \ubc29\ubc95\uc785\ub2c8\ub2e4.(S)", 0).show();
            this.finish();
        } else {
            switch (this.fragmentKey) {
                default: {
                    switch (this.fragmentKey) {
                        default: {
                            switch (this.fragmentKey) {
                                default: {
                                    switch (this.fragmentKey) {
                                        default: {
                                            switch (this.fragmentKey) {
                                                default: {
                                                    return fragment;
                                                }
                                                case 3:
                                                case 13: {
                                                    break;
                                                }
                                                case 4: {
                                                    fragment = StoreArtistInfoFragment.newInstance(extras.getLong("artistid"));
                                                    return fragment;
                                                }
                                                case 12: {
                                                    // Payment reads its track ids, user ids, theme album
                                                    // id and message as strings from the extras.
                                                    fragment = PaymentFragment.newInstance(extras.getString("trackids"), extras.getString("userids"), extras.getString("thema_album_id"), extras.getString("msg"));
                                                    return fragment;
                                                }
                                            }
                                            // Shared target for keys 3 and 13, reading "albumid"
                                            // and "type" from the extras.
                                            fragment = StoreAlbumInfoFragment.newInstance(extras.getLong("albumid"), extras.getInt("type"));
                                            return fragment;
                                        }
                                        case 14: {
                                            fragment = StoreAlbumIntroductionFragment.newInstance((ThemaAlbum) extras.getParcelable("album_info"));
                                            return fragment;
                                        }
                                        case 15: {
                                            // The theme list reads type with default 0 and tag_id
                                            // with default -1 from the intent, plus two string
                                            // extras.
                                            fragment = StoreThemeListFragment.newInstance(this.getIntent().getIntExtra("type", 0), this.getIntent().getStringExtra("tag_thema"), this.getIntent().getIntExtra("tag_id", -1), this.getIntent().getStringExtra("tag_name"));
                                            return fragment;
                                        }
                                    }
                                }
                                case 19: {
                                    fragment = StoreThemeRecommandListFragment.newInstance((Channel) this.getIntent().getParcelableExtra("channel"));
                                    return fragment;
                                }
                                case 20: {
                                    fragment = StoreThemeRecommandTrackFragment.newInstance((Channel) this.getIntent().getParcelableExtra("channel"));
                                    return fragment;
                                }
                            }
                        }
                    }
                }
            }
        }
        return fragment;
    }

    public void onBackPressed() {
        // The fragment in the container handles back itself when it is a BaseStoreFragment; only
        // other fragments, or none, get the default behavior.
        final Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment instanceof BaseStoreFragment) {
            ((BaseStoreFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            finishWithResult();
        }
    }
}
