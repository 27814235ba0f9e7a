package com.kakao.music.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.kakao.music.activity.GatewayActivity;

class KakaoRegisterFragment$1
	implements android.view.View.OnClickListener
{
	final KakaoRegisterFragment fragment;

	KakaoRegisterFragment$1(KakaoRegisterFragment kakaoregisterfragment)
	{
		fragment = kakaoregisterfragment;
	}

	public void onClick(View v)
	{
		// Acts only when hosted by GatewayActivity; in any other activity the click does nothing.
		FragmentActivity act = fragment.getActivity();
		if(act != null && (act instanceof GatewayActivity))
			((GatewayActivity)act).onClickLogin(v);
	}
}
