/*
 * Shows a settings screen with two image toggles, one for notifications and one for notification
 * vibration, both stored in KakaoPreference. Each tap reads the stored flag, writes its opposite
 * and redraws that switch's image from the new value. Turning notifications off also turns
 * vibration off if it was on, but vibration can be switched on by itself. The preference object
 * from onCreate is shared by both listeners and by the initial drawing in onCustomViewReady.
 */
package com.kakao.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarViewFragment;

public class SettingNotifyFragment extends BaseActionBarViewFragment {
	
	/**
	 * Assigned by SettingNotifyFragment$$ViewInjector.inject and set to null by its reset.
	 */
	@InjectView(R.id.switch_vibe) ImageView mSwitchVibe;
	@InjectView(R.id.switch_notify) ImageView mSwitchNotify;
	
	KakaoPreference preference;
	
	public static SettingNotifyFragment newInstance() {
		SettingNotifyFragment fragment = new SettingNotifyFragment();
    	return fragment;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The click listeners and the initial switch drawing in onCustomViewReady all read this
		// field.
		preference = KakaoPreference.getInstance(getAppContext());
	}
	
	@Override
	protected int getCustomViewLayoutId() {
		return R.layout.frag_setting_notify;
	}

	@Override
	protected void onCustomViewReady(View view) {

		mSwitchNotify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: a stored true is rewritten as false, the image switches to switch_off,
				// and the vibration check below then runs.
				boolean useNotify = preference.isUseNotify();
				preference.setUseNotify(!useNotify);
				updateNotifySwitch(!useNotify);
				// turning notifications off also turns vibration off
				if (useNotify) {
					boolean useVIbe = preference.isUseNotifyVibe();
					if (useVIbe) {
						preference.setUseNotifyVibe(!useVIbe);
						updateVibeSwitch(!useVIbe);
					}
				}
			}

		});

		mSwitchVibe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the vibration flag changes here, so vibration can be switched on while
				// notifications stay off.
				boolean userVibe = preference.isUseNotifyVibe();
				preference.setUseNotifyVibe(!userVibe);
				updateVibeSwitch(!userVibe);
			}

		});

		// Draws both switches from the stored values so the images match the preferences when the
		// screen opens.
		updateNotifySwitch(preference.isUseNotify());
		updateVibeSwitch(preference.isUseNotifyVibe());
		
		hideLoading();
	}

	@Override
	protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
		return BaseActionBarFragment.DEF_ACTIONBAR.SIMPLE;
	}

	@Override
	protected void setupActionBar(View view, OnClickListener clickListener) {
		setTitleRes(R.string.setting_notify_title);
	}
	
	/**
	 * true shows switch_on and false shows switch_off; updateVibeSwitch does the same for the
	 * vibration image.
	 */
	private void updateNotifySwitch(boolean isUse){
		if(isUse){
			mSwitchNotify.setImageResource(R.drawable.switch_on);
		}else{
			mSwitchNotify.setImageResource(R.drawable.switch_off);
		}
	}
	
	private void updateVibeSwitch(boolean isUse){
		if(isUse){
			mSwitchVibe.setImageResource(R.drawable.switch_on);
		}else{
			mSwitchVibe.setImageResource(R.drawable.switch_off);
		}
	}

	@Override
	protected String getScreenName() {
		return "SettingNotify";
	}

}
