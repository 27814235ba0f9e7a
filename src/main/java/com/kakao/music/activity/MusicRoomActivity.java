/*
 * Music room screen on the drawer base activity that shows a MusicRoomFragment for a section taken
 * from the intent. The user info lives mainly in the intent's "userInfo" extra: getUserInfo
 * re-reads that extra and setUserInfo writes it back. The user-setting JSON and two start flags
 * are kept in fields and carried across recreation through the saved-instance bundle. Those fields
 * are restored before super.onCreate, and the activity closes at once if no user info can be
 * found. isSchemeStart and handleAfterCommand read launch extras to learn whether the room was
 * opened from a scheme and which follow-up screen to open.
 */
package com.kakao.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseDrawerActivity;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.MusicRoomFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicRoomActivity extends BaseDrawerActivity {
    private JSONObject userSetting;
    private UserInfo userInfo;
    /**
     * Guards handleAfterCommand so its follow-up command runs at most once; it is saved and
     * restored, so this also holds across recreation.
     */
    private boolean startCommand = false;
    private boolean startScheme = false;

    @Override
    protected Fragment getContentFragment() {
        // Section defaults to 1 when the intent or its "section" extra is missing.
        int section = 1;
        if (getIntent() != null && getIntent().hasExtra("section")) {
            int sec = getIntent().getIntExtra("section", 1);
            section = sec;
        }
        return MusicRoomFragment.newInstance(section);
    }

    @Override
    protected int getContentActivity() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are restored before super.onCreate so they are already set before any base-class
        // setup runs.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("userInfo")) {
                userInfo = savedInstanceState.getParcelable("userInfo");
            }
            if (savedInstanceState.containsKey("userSetting")) {
                String setting = savedInstanceState.getString("userSetting");
                // An empty or unparsable setting string leaves userSetting null; a parse error is
                // ignored.
                if (!TextUtils.isEmpty(setting)) {
                    try {
                        userSetting = new JSONObject(setting);
                    } catch (JSONException e) {
                    }
                }
            }
            if (savedInstanceState.containsKey("start_command")) {
                startCommand = savedInstanceState.getBoolean("start_command", true);
            }
            if (savedInstanceState.containsKey("start_scheme")) {
                startScheme = savedInstanceState.getBoolean("start_scheme", false);
            }
        }
        super.onCreate(savedInstanceState);
        // getUserInfo prefers the intent extra and falls back to the restored field; if both are
        // null, an error toast is shown and the activity closes.
        if (getUserInfo() == null) {
            Toast.makeText(getApplicationContext(), "사용자 정보가 올바르지 않습니다.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void finish() {
        // checkPlayerTask runs before every finish, including the one in onCreate for missing user
        // info.
        checkPlayerTask();
        super.finish();
    }

    public boolean isSchemeStart() {
        // Reset on every call, so the result reflects only the current intent's schemestart extra,
        // and it is false when that extra is absent.
        startScheme = false;
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey("com.kakao.music.room.schemestart")) {
                startScheme = extras.getBoolean("com.kakao.music.room.schemestart", false);
            }
        }
        return startScheme;
    }

    public void handleAfterCommand() {
        // Once startCommand is true, later calls do nothing. It is set as soon as the command key
        // exists, even if the command is empty or matches no branch.
        if (!startCommand) {
            if (getIntent() != null) {
                Bundle extras = getIntent().getExtras();
                if (extras.containsKey("com.kakao.music.room.after.command")) {
                    startCommand = true;
                    String command = extras.getString("com.kakao.music.room.after.command");
                    // Follow-up screens open in the detail_container view, and the params bundle
                    // supplies the track or album id for the detail commands.
                    if (command != null && !TextUtils.isEmpty(command)) {
                        Bundle params = extras.getBundle("com.kakao.music.room.after.command_data");
                        if (command.equals("com.kakao.music.room.after.command.visitboard")) {
                            goVisitBoard(findViewById(R.id.detail_container), getUserInfo());
                        } else if (command.equals("com.kakao.music.room.after.command.trackdetail")) {
                            if (params != null) {
                                long trackId = params.getLong("trackId");
                                // A track id of 0 or less, which is also getLong's default when
                                // the key is absent, opens nothing; album ids get no such check.
                                if (trackId > 0) {
                                    goTrackDetail(findViewById(R.id.detail_container), getUserInfo(), trackId);
                                }
                            }
                        } else if (command.equals("com.kakao.music.room.after.command.albumdetail")) {
                            if (params != null) {
                                long albumId = params.getLong("albumId");
                                goAlbumDetail(findViewById(R.id.detail_container), getUserInfo(), albumId);
                            }
                        } else if (command.equals("com.kakao.music.room.after.command.list")) {
                            // The list command instead starts StartFragmentActivity for a result,
                            // passing the user info, so its answer comes back with request code
                            // 3003.
                            Intent i = new Intent(getApplicationContext(), StartFragmentActivity.class);
                            i.putExtra("key_fragment", 3000);
                            i.putExtra("key_userinfo", getUserInfo());
                            startActivityForResult(i, 3003);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // User info is saved via getUserInfo, so the intent extra wins over the field. userSetting
        // is saved as a JSON string only when present and is re-parsed in onCreate.
        outState.putParcelable("userInfo", getUserInfo());
        outState.putBoolean("start_command", startCommand);
        outState.putBoolean("start_scheme", startScheme);
        if (userSetting != null) {
            outState.putString("userSetting", userSetting.toString());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Writing the value back into the intent keeps getUserInfo, which reads the intent first,
     * consistent with this field.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (getIntent() != null) {
            getIntent().putExtra("userInfo", this.userInfo);
        }
    }

    public void setUserSetting(JSONObject userSetting) {
        this.userSetting = userSetting;
    }

    public UserInfo getUserInfo() {
        // When present, the intent extra overwrites the field on every call; the field only serves
        // as the fallback restored from saved state.
        if (getIntent() != null && getIntent().hasExtra("userInfo")) {
            userInfo = getIntent().getParcelableExtra("userInfo");
        }
        return userInfo;
    }

    public JSONObject getUserSetting() {
        return userSetting;
    }
}
