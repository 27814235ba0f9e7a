/*
 * Hosts a drag-dismissable dialog showing a user's visit board fragment. The user comes from the
 * intent's "userInfo" extra, with the value saved in onSaveInstanceState as the fallback after
 * recreation. If no user can be found, onCreate shows a toast and finishes.
 */
package com.kakao.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.kakao.music.activity.base.BaseDragDialogActivity;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.VisitBoardFragment;

public class VisitBoardActivity extends BaseDragDialogActivity {
    private UserInfo userInfo;

    @Override
    protected Fragment getContentFragment() {
        return VisitBoardFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored into the field before super.onCreate; animateClose still prefers the intent
        // extra when present.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("userInfo")) {
                userInfo = savedInstanceState.getParcelable("userInfo");
            }
        }

        super.onCreate(savedInstanceState);

        if (getApplication() != null) {
            if (animateClose() == null) {
                Toast.makeText(getApplicationContext(), "사용자 정보가 올바르지 않습니다.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves whatever animateClose resolves, so an intent extra wins over the field.
        outState.putParcelable("userInfo", animateClose());
        super.onSaveInstanceState(outState);
    }

    /**
     * Each call re-reads the "userInfo" extra and overwrites the field; the field alone is
     * returned only when the intent lacks that extra.
     */
    public UserInfo animateClose() {
        if (getIntent() != null && getIntent().hasExtra("userInfo")) {
            userInfo = getIntent().getParcelableExtra("userInfo");
        }
        return userInfo;
    }

    /**
     * Putting the user into the intent too keeps animateClose from replacing it with an older
     * extra. A null argument changes nothing.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            if (getIntent() != null) {
                getIntent().putExtra("userInfo",userInfo);
            }
            this.userInfo = userInfo;
        }
    }
}
