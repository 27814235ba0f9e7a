package com.kakao.music.fragment;

import android.view.View;

import com.kakao.music.api.LoginInfo;

/**
 * Action for the empty-list view: opens the store for the current user and closes this screen.
 */
class KakaoAppsLinkFragment$1 implements android.view.View.OnClickListener
{
	final KakaoAppsLinkFragment fragment;

	KakaoAppsLinkFragment$1(KakaoAppsLinkFragment kakaoappslinkfragment)
	{
		fragment = kakaoappslinkfragment;
	}

	public void onClick(View v)
	{
		fragment.openStore(LoginInfo.userInfo);
		fragment.finishActivity();
	}
}
