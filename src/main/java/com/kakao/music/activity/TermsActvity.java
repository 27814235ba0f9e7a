/*
 * Shows the terms screen by placing a TermsFragment into the container after the base onCreate,
 * and routes the back key to that fragment's exit dialog instead of closing.
 */
package com.kakao.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseServiceBindActivity;
import com.kakao.music.fragment.TermsFragment;

public class TermsActvity extends BaseServiceBindActivity {

    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    protected int getContentActivity() {
        return R.layout.activity_terms;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startFragment(
                R.id.fragmentContainer,
                TermsFragment.newInstance()
        );
    }

    /**
     * Back never finishes directly; the cast assumes the container still holds the TermsFragment
     * added in onCreate.
     */
    @Override
    public void onBackPressed() {
        ((TermsFragment)getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).showExitDialog();
    }
}
