package com.kakao.music.fragment;

import android.support.v4.view.ViewPager;

class KakaoRegisterFragment$3
	implements ViewPager.OnPageChangeListener
{
	final KakaoRegisterFragment fragment;

	KakaoRegisterFragment$3(KakaoRegisterFragment kakaoregisterfragment)
	{
		fragment = kakaoregisterfragment;
	}

	public void onPageScrolled(int i, float v, int i2)
	{
	}

	/**
	 * Keeps the dot indicator in step with the page the user lands on.
	 */
	public void onPageSelected(int i)
	{
		KakaoRegisterFragment.callUpdateIndicator(fragment, i);
	}

	public void onPageScrollStateChanged(int i)
	{
	}
}
