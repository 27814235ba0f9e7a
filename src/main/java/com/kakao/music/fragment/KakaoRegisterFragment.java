/*
 * Shows a registration screen with a register button and an underlined login link, plus a guide
 * pager with a dot indicator. Both buttons forward to GatewayActivity.onClickLogin, but only when
 * the host activity is that type. findViews wires the views, selects the first dot, swaps the
 * pager's private scroller for a fixed-speed one through reflection, and then hides the loading
 * view. Page changes reach the private updateIndicator through a static bridge.
 */
package com.kakao.music.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.activity.GatewayActivity;
import com.kakao.music.fragment.base.BaseFragment;

import java.lang.reflect.Field;

public class KakaoRegisterFragment extends BaseFragment
{
    private ViewPager pager;
    private LinearLayout indicatorLayout;

	public static KakaoRegisterFragment newInstance() {
		return new KakaoRegisterFragment();
	}

	public int getLayoutResId() {
		return R.layout.kakaostory_register_fragment;
	}

	protected String getScreenName() {
		return "";
	}

	public void findViews(View v) {
		v.findViewById(R.id.register_btn).setOnClickListener(new RegisterClickListener(this));

		TextView loginLink = (TextView) v.findViewById(R.id.login_link);
		// Html.fromHtml turns the u tag into an underline, so the text looks like a link.
		loginLink.setText(Html.fromHtml("<u>계정 직접 입력하기</u>"));

		loginLink.setOnClickListener(new LoginLinkClickListener(this));

        pager = (ViewPager) v.findViewById(R.id.guidePager);
        // The pager may be absent from the layout, so it is null-checked here and again before the
        // scroller swap.
        if (pager != null) {
            pager.setAdapter(new KakaoRegisterFragment$GuideAdapter(this));
            pager.setOnPageChangeListener(new GuidePageChangeListener(this));
        }

        indicatorLayout = (LinearLayout) v.findViewById(R.id.circleIndicator);
        // Selects the first dot to match the pager's starting page.
        updateIndicator(0);

        // 튜토리얼 deceleration 보정
        if (pager != null) {
        try {
            // Writes the ViewPager's private mScroller field by reflection; if the field is
            // missing or cannot be set, the exception is swallowed and the default scroll speed
            // stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            KakaoRegisterFragment$FixedSpeedScroller scroller = new KakaoRegisterFragment$FixedSpeedScroller(this, pager.getContext(), new DecelerateInterpolator());
            mScroller.set(pager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }
        }

		hideLoading();
	}

    // Lets the page change listener reach the private indicator update.
    static void callUpdateIndicator(KakaoRegisterFragment fragment, int position) {
        fragment.updateIndicator(position);
    }

    /**
     * Selects only the child at the given position and deselects all others; for example, position
     * 2 with four dots selects the third dot. A position outside the child range leaves every dot
     * deselected.
     */
    private void updateIndicator(int position) {
        if (indicatorLayout != null) {
            for (int i=0; i<indicatorLayout.getChildCount(); i++) {
                View child = indicatorLayout.getChildAt(i);
                if (child != null) {
                    child.setSelected(i == position);
                }
            }
        }
    }

	static class RegisterClickListener
		implements android.view.View.OnClickListener
	{
		final KakaoRegisterFragment fragment;

		RegisterClickListener(KakaoRegisterFragment kakaoregisterfragment)
		{
			fragment = kakaoregisterfragment;
		}

		public void onClick(View v)
		{
			FragmentActivity act = fragment.getActivity();
			// Clicks do nothing while the fragment is detached or hosted by any other activity.
			if(act != null && (act instanceof GatewayActivity))
				((GatewayActivity)act).onClickLogin(v);
		}
	}

	static class LoginLinkClickListener
		implements android.view.View.OnClickListener
	{
		final KakaoRegisterFragment fragment;

		LoginLinkClickListener(KakaoRegisterFragment kakaoregisterfragment)
		{
			fragment = kakaoregisterfragment;
		}

		public void onClick(View v)
		{
			FragmentActivity act = fragment.getActivity();
			// Performs the same check and call as the register button.
			if(act != null && (act instanceof GatewayActivity))
				((GatewayActivity)act).onClickLogin(v);
		}
	}

	static class GuidePageChangeListener
		implements ViewPager.OnPageChangeListener
	{
		final KakaoRegisterFragment fragment;

		GuidePageChangeListener(KakaoRegisterFragment kakaoregisterfragment)
		{
			fragment = kakaoregisterfragment;
		}

		public void onPageScrolled(int i, float v, int i2)
		{
		}

		public void onPageSelected(int i)
		{
			// Only page selection is acted on, so the dots change when a page settles, not while
			// it is being dragged.
			KakaoRegisterFragment.callUpdateIndicator(fragment, i);
		}

		public void onPageScrollStateChanged(int i)
		{
		}
	}
}
