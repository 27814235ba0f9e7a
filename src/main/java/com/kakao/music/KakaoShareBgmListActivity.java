/*
 * Shows a track list in which the user picks music for one of two sharing destinations, chosen by
 * the "targetStr" intent extra. onCreate binds the action bar, copies that extra into the
 * arguments of a new BgmTrackListFragment, picks the matching title and replaces the fragment
 * container's content with the list. The back button in the action bar uses the activity's normal
 * back handling.
 */
package com.kakao.music;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.share.BgmTrackListFragment;

/**
 * 카카오스토리 한줄소개, 카카오톡 프로필 음악설정 화면
 */
@Deprecated
public class KakaoShareBgmListActivity extends AbstractActivity {

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    public String targetStr;
    public String title;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.status_bar_default_color));
        setContentView(R.layout.activity_bgm_list);
        // Binding must follow setContentView, because the action bar view only exists once the
        // layout is inflated.
        ButterKnife.bind(this);

        Bundle bundle = new Bundle();
        // Without an intent the bundle stays empty and targetStr stays null.
        if (getIntent() != null) {
            targetStr = getIntent().getStringExtra("targetStr");
            bundle.putString("targetStr", targetStr);
        }

        actionBarCustomLayout.setBackButtonIcon(ActionBarCustomLayout.BackButtonType.X_BTN);

        // Any value other than the two known ones leaves title null, so setTitle receives null.
        if (TextUtils.equals(targetStr, "kakaostory")) {
            title = "카카오스토리 한줄 소개로 설정";
        } else if (TextUtils.equals(targetStr, "kakaotalk")) {
            title = "카카오톡 프로필 음악 설정";
        }
        actionBarCustomLayout.setTitle(title);
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                KakaoShareBgmListActivity.this.onBackPressed();
            }
        });

        Fragment fragment = Fragment.instantiate(getApplicationContext(), BgmTrackListFragment.class.getName(), bundle);
        // The commit is allowed even after state has been saved, at the cost of the transaction
        // being lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(getFragmentContainerResId(), fragment, "BgmTrackListFragment").commitAllowingStateLoss();
    }

    @Override
    public int getFragmentContainerResId() {
        return R.id.fragment_container;
    }

    @Override
    public final String getDefaultPageName() {
        return "";
    }
}
