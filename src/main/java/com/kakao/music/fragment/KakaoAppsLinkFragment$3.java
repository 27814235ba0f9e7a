package com.kakao.music.fragment;

import android.view.View;

class KakaoAppsLinkFragment$3
	implements android.view.View.OnClickListener
{
	final KakaoAppsLinkFragment fragment;

	KakaoAppsLinkFragment$3(KakaoAppsLinkFragment kakaoapps)
	{
		fragment = kakaoapps;
	}

	public void onClick(View v)
	{
		// Does nothing until the track list has loaded with at least one item.
		if(fragment.adapter != null && fragment.adapter.getItems().length() > 0)
		{
			// At least one track must be open before any mode acts. Otherwise only a toast from a
			// resource id shows.
			if(fragment.hasOpenTrack())
			{
				if(fragment.type == KakaoAppsLinkFragment.MODE_DEFAULT)
					fragment.startStoryIntroTask();
				else
				if(fragment.type == KakaoAppsLinkFragment.MODE_MY_MUSIC)
					KakaoAppsLinkFragment.callPlaySelectedTrack(fragment, v);
				else
				if(fragment.type == KakaoAppsLinkFragment.MODE_TALK)
					fragment.startTalkProfileTask();
				else
					fragment.finishActivity();
			} else
			{
				fragment.showToast(fragment.getResources().getString(0x7f0b00bc));
			}
		}
	}
}
