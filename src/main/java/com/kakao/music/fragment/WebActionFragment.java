/*
 * Defines a fragment that only names its layout and the screen name "WebAction"; findViews binds
 * nothing, so whatever the layout holds keeps its default behaviour.
 */
package com.kakao.music.fragment;

import android.view.View;

import com.kakao.music.R;
import com.kakao.music.fragment.base.BaseMusicFragment;

public class WebActionFragment extends BaseMusicFragment{
	public static WebActionFragment newInstance() {
    	WebActionFragment fragment = new WebActionFragment();

        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_web_action;
    }

    @Override
    public void findViews(View parent) {

    }

	@Override
	protected String getScreenName() {
		return "WebAction";
	}
}
