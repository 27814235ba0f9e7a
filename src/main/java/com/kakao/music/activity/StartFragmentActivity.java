/*
 * Hosts one of many screens chosen by an integer code in the launching intent's "key_fragment"
 * extra, building the matching fragment from the other extras. onCreate reads the code before the
 * base class's onCreate runs, and getContentFragment turns the code into a fragment through
 * createContentFragment. A missing code shows a toast and closes the activity, and any code that
 * yields no fragment also closes it. Every close goes through finish, which runs the base-class
 * player check first.
 */
package com.kakao.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseServiceBindActivity;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.CommentWriteFragment;
import com.kakao.music.fragment.CreditFragment;
import com.kakao.music.fragment.KakaoAppsLinkFragment;
import com.kakao.music.fragment.MusicRoomAddTrackFragment;
import com.kakao.music.fragment.MusicRoomAlbumEditFragment;
import com.kakao.music.fragment.MusicRoomAlbumEditTrackListFragment;
import com.kakao.music.fragment.MusicRoomListOrderFragment;
import com.kakao.music.fragment.MusicRoomListStatusFragment;
import com.kakao.music.fragment.RecentlyListenListFragment;
import com.kakao.music.fragment.RecommendListFragment;
import com.kakao.music.fragment.SelectionFriendsFragment;
import com.kakao.music.fragment.SettingAccountFragment;
import com.kakao.music.fragment.SettingBugsGuide;
import com.kakao.music.fragment.SettingDeletedTrackListFragment;
import com.kakao.music.fragment.SettingFragment;
import com.kakao.music.fragment.SettingGiftBoxFragment;
import com.kakao.music.fragment.SettingMyMusicRoomFragment;
import com.kakao.music.fragment.SettingNotifyFragment;
import com.kakao.music.fragment.SettingRightsFragment;
import com.kakao.music.fragment.StarMusicRoomListFragment;
import com.kakao.music.fragment.UserAlbumListFragment;
import com.kakao.music.fragment.WishListFragment;

public class StartFragmentActivity extends BaseServiceBindActivity {

    /**
     * -1 means no code was supplied.
     */
    private int requestedFragment;

    public StartFragmentActivity() {
        requestedFragment = -1;
    }

    /**
     * Maps the code to a fragment; codes not listed fall through to the final null. Optional
     * string extras default to an empty string and optional users to null through containsKey
     * checks.
     */
    private Fragment createContentFragment() {
        UserInfo loginUser;
        Bundle extras;

        extras = getIntent().getExtras();
        loginUser = null;
        // Only reached when the code was read from a non-null extras bundle in onCreate, so extras
        // is non-null in every case below.
        if(requestedFragment != -1) {
            switch (requestedFragment) {
                default:
                    break;

                // Code 1 builds the comment writer only when "mode" is 300; any other mode returns
                // null.
                case 1:
                    switch (extras.getInt("mode")) {
                        default:
                            return null;

                        case 300:
                            break;
                    }
                    return CommentWriteFragment.newMessageInstance(extras.getString("message"));

                case 5:
                    return SelectionFriendsFragment.createWithIds(extras.getInt("type"), extras.getString("trackids"), extras.containsKey("userids") ? extras.getString("userids") : "", extras.containsKey("thema_album_id") ? extras.getString("thema_album_id") : "");

                case 17:
                    return KakaoAppsLinkFragment.newInstance(getIntent().getIntExtra("type", 0));

                case 18:
                    return StarMusicRoomListFragment.newInstance();

                case 103:
                    return SettingBugsGuide.newInstance();

                case 200:
                    return CreditFragment.newInstance();

                // Album ids default differently: -1 here, 0 for codes 1100 and 1200, and the
                // getLong default of 0 for 10000.
                case 1000:
                    return MusicRoomAlbumEditFragment.newInstance(extras.getLong("albumId", -1L));

                case 1010:
                    return MusicRoomAlbumEditTrackListFragment.newInstance(extras.getInt("type"), extras.getString("track"));

                case 1100:
                    return MusicRoomListOrderFragment.newInstance(extras.getInt("type"), extras.getLong("albumId", 0L));

                case 1200:
                    return MusicRoomListStatusFragment.newInstance(extras.getInt("type"), extras.getLong("albumId", 0L));

                case 1300:
                    return MusicRoomAddTrackFragment.newInstance(extras.getString("track"));

                case 2000:
                    return SettingDeletedTrackListFragment.newInstance(extras.containsKey("list") ? extras.getString("list") : "");

                case 10000:
                    return SelectionFriendsFragment.createForAlbum(extras.getLong("albumId"));

                // Without a "userinfo" extra this falls back to loginUser, which is still null at
                // this point.
                case 5000:
                    return SelectionFriendsFragment.createForTrack((Track) extras.getParcelable("track"), extras.containsKey("userinfo") ? (UserInfo) extras.getParcelable("userinfo") : loginUser);

                case 5100:
                    return SelectionFriendsFragment.createForTrackList(extras.getParcelableArrayList("trackList"), extras.containsKey("userinfo") ? (UserInfo) extras.getParcelable("userinfo") : null, extras.containsKey("thema_album_id") ? extras.getString("thema_album_id") : "");

                case 5200:
                    return SelectionFriendsFragment.setLoginUser(extras.containsKey("userinfo") ? (UserInfo) extras.getParcelable("userinfo") : null);

                case 6000:
                    return RecommendListFragment.setLoginUser(extras.containsKey("key_userinfo") ? (UserInfo) extras.getParcelable("key_userinfo") : null);

                case 7000:
                    return WishListFragment.setLoginUser(extras.containsKey("key_userinfo") ? (UserInfo) extras.getParcelable("key_userinfo") : null);

                case 8000:
                    return RecentlyListenListFragment.setLoginUser(extras.containsKey("key_userinfo") ? (UserInfo) extras.getParcelable("key_userinfo") : null);

                case 9000:
                    return SettingFragment.newInstance();

                case 9100:
                    return SettingAccountFragment.newInstance();

                case 9101:
                    return SettingRightsFragment.newInstance();

                case 9102:
                    return SettingMyMusicRoomFragment.newInstance();

                case 9104:
                    return SettingNotifyFragment.newInstance();

                case 9106:
                    return SettingGiftBoxFragment.newInstance(extras.getInt("type"));

                case 3000:
                    return UserAlbumListFragment.setLoginUser((UserInfo)extras.getParcelable("key_userinfo"));
            }

        } else {
            // Reached when onCreate found no "key_fragment" extra; the activity is closed and no
            // fragment is built.
            Toast.makeText(getApplicationContext(), "잘못된 접근 방법입니다.", Toast.LENGTH_SHORT).show();
            finish();
            return null;
        }
        return null;
    }

    @Override
    protected Fragment getContentFragment() {
        Fragment fragment = createContentFragment();
        // A null fragment closes the activity, but null is still returned to the caller.
        if(fragment == null)
            finish();
        return fragment;
    }

    @Override
    protected int getContentActivity() {
        return R.layout.activity_start_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        // Read before super.onCreate so the code is set before the base class's onCreate runs; an
        // intent with no extras leaves it at -1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestedFragment = bundle.getInt("key_fragment", -1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish()
    {
        // Runs the player check on every close, including those triggered from
        // createContentFragment and getContentFragment.
        checkPlayerTask();
        super.finish();
    }
}
