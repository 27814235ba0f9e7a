package com.kakao.music.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.kakao.music.activity.GatewayActivity;

class KakaoRegisterFragment$2
	implements android.view.View.OnClickListener
{
	final KakaoRegisterFragment fragment;

	KakaoRegisterFragment$2(KakaoRegisterFragment kakaoregisterfragment)
	{
		fragment = kakaoregisterfragment;
	}

	public void onClick(View v)
	{
		// Same as the register button: only a GatewayActivity host handles the click.
		FragmentActivity act = fragment.getActivity();
		if(act != null && (act instanceof GatewayActivity))
			((GatewayActivity)act).onClickLogin(v);
	}
}
