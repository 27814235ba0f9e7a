package com.kakao.music.fragment;

import android.view.View;

/**
 * Cancel button: closes with the RESULT_CANCELED set in findViews.
 */
class KakaoAppsLinkFragment$2
	implements android.view.View.OnClickListener
{
	final KakaoAppsLinkFragment fragment;

	KakaoAppsLinkFragment$2(KakaoAppsLinkFragment kakaoapps)
	{
		fragment = kakaoapps;
	}

	public void onClick(View v)
	{
		fragment.finishActivity();
	}
}
