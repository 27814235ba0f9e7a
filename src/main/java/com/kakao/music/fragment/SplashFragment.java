/*
 * Runs the startup login chain and then opens the main screen, or passes control to a
 * SchemeManager when a scheme string was supplied. Each step starts the next from its callback:
 * loginKakao stores the Kakao ids and cookie, autoLogin runs BugsAutoLoginManager, loadMusicRoom
 * saves the room's display settings, and loadStatistics stores the user info and main track id
 * before leaving. Each failing step shows a non-cancelable dialog with its own request code.
 * onPositiveButtonClicked retries that step and onNegativeButtonClicked finishes the activity.
 * Some Kakao error statuses instead go through kakaoHandler to goToGateway, which runs
 * logoutAndStamp and opens GatewayActivity.
 */
package com.kakao.music.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.kakao.api.KakaoResponseHandler;
import com.kakao.api.talk.KakaoTalk;
import com.kakao.music.R;
import com.kakao.music.activity.GatewayActivity;
import com.kakao.music.activity.MainActivity;
import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.UserInfo;
import com.kakao.music.config.KakaoConfig;
import com.kakao.music.fragment.base.BaseMusicFragment;
import com.kakao.music.manager.BugsAutoLoginManager;
import com.kakao.music.manager.SchemeManager;
import com.kakao.music.task.LoginTask;
import com.kakao.music.task.SettingGetMyMusicRoomTask;
import com.kakao.music.task.StatisticInfoTask;
import com.kakao.music.task.base.BaseAsyncTask.OnPostExecuteListener;
import com.kakao.music.utils.Log;
import com.kakao.talk.external.CookieFileUtils;
import com.tortara.android.framework.dialog.SimpleDialogFragment;
import com.tortara.android.framework.dialog.SimpleDialogFragment.SimpleDialogBuilder;

import org.json.JSONObject;

public class SplashFragment extends BaseMusicFragment {
	/**
	 * The scheme is stored under "struri", which findViews reads back.
	 */
	public static SplashFragment newInstance(String scheme) {
		SplashFragment fragment = new SplashFragment();
		Bundle bundle = new Bundle();
		bundle.putString("struri", scheme);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.frag_splash;
	}

	private KakaoApi kakaoApi;
	KakaoTalk kakaoTalk;
	KakaoPreference preference;
	private StatisticInfoTask statisticTask;
	private SettingGetMyMusicRoomTask musicRoomTask;
	private LoginTask loginTask;
	/**
	 * Stays null unless a non-empty scheme was passed; null means login ends in goToMain.
	 * onDestroy sets it back to null.
	 */
	SchemeManager schemeManager = null;
	
	@Override
	public void findViews(View view) {
		// These three fields are set before loginKakao because its handler and the later steps use
		// preference and kakaoTalk.
		kakaoTalk = KakaoApi.getKakaoTalk(getAppContext());
		preference = KakaoPreference.getInstance(getAppContext());
		kakaoApi = KakaoApi.getInstance(getAppContext());
		// A missing bundle, missing key or empty string all leave schemeManager null.
		if(getArguments() != null && !getArguments().isEmpty()){
			String scheme = getArguments().getString("struri");
			if(!TextUtils.isEmpty(scheme))
				schemeManager = new SchemeManager(this, scheme);
		}
		loginKakao();
	}

	// Used for the logout request; either result leads to the gateway screen.
	KakaoResponseHandler kakaoHandler = new KakaoResponseHandler(getAppContext()) {
		@Override
		protected void a(int httpStatus, int kakaoStatus, JSONObject result) {
			// The logout broadcast is sent only while attached to an activity; both overrides then
			// call goToGateway.
			Intent i = new Intent("com.kakao.music.musicservicecommand.logout");
			if (getActivity() != null)
				getActivity().sendBroadcast(i);
			goToGateway();
		}

		@Override
		protected void b(int httpStatus, int kakaoStatus, JSONObject result) {
			goToGateway();
		}
	};
	
	
	private void loginKakao() {
        Log.d("SplashFragment", "1");
		KakaoResponseHandler handler = new KakaoResponseHandler(getAppContext()) {
			@Override
			public void b(int httpStatus, int kakaoStatus, JSONObject result) {
				Log.d("SplashFragment", "KakaoResponseHandler onError httpStatus:" + httpStatus + ", kakaoStatus:" + kakaoStatus + ", result:" + result);

				// The toast appends the status in parentheses, for example "(-10)" for status -10.
				if (getAppContext() != null) {
					Log.d("SplashFragment", "toast");
					Toast.makeText(getAppContext(), getAppContext().getResources().getString(R.string.error_kakao_login) + "(" + kakaoStatus + ")",
							Toast.LENGTH_SHORT).show();
				}

				// Statuses -10, -11, -13, -14 and -400 hand kakaoHandler to kakaoTalk.b. Any other
				// status shows the request-code-6 dialog, whose retry runs loginKakao again.
				switch (kakaoStatus) {
					case -11:
					case -13:
					case -14:
					case -400:
					case -10:
						Log.d("SplashFragment", "kakaoStatus");
						kakaoTalk.b(kakaoHandler);
						break;
					default:
						Log.d("SplashFragment", "default");
						if (getActivity() != null)
							showErrorDialog(R.string.error_login_failed);
						break;
				}
			}

			@Override
			public void a(int httpStatus, int kakaoStatus, JSONObject result) {
				Log.d("SplashFragment", "KakaoResponseHandler onComplete httpStatus:" + httpStatus + ", kakaoStatus:" + kakaoStatus + ", result:" + result);

				// Any status other than 200 calls showErrorDialog(0), which falls back to
				// dialog_message_login.
				if (httpStatus != 200) {
					showErrorDialog(0);
				} else {
					String uid = result.optString("user_id");
					// The cookie name is "kakao" followed by the configured API key.
					final String cookieName = "kakao" + KakaoConfig.getApiKey();
					preference.setKakaoUid(uid);
					preference.addTermsUid(uid);
					preference.setKakaoHashId(result.optString("hashed_talk_user_id"));

					try {
						CookieFileUtils.saveCookie(cookieName, uid);
					}catch(Exception e){
						Log.d("SplashFragment", "kakao cookie save failed " + e.toString());
					}
					autoLogin();
				}
			}
		};

		kakaoTalk.d(handler);
    }
	
	public void autoLogin(){
        Log.d("SplashFragment", "2");
		BugsAutoLoginManager.getInstance(getAppContext()).login(new OnPostExecuteListener() {

			@Override
			public void onPostExecute(Object obj) {
				onLoginChecked((Boolean)obj);
			}

			public void onLoginChecked(Boolean succeeded) {
				// On failure, the request-code-5 dialog lets the user retry autoLogin or, with
				// cancel, finish the activity.
				if (succeeded) {
					loadMusicRoom();
				} 
				else {  
					if (getActivity() != null) {
						SimpleDialogBuilder dialogBuilder = SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
						.setTitle(R.string.dialog_title_error_network)
						.setMessage(R.string.error_login_failed)
						.setPositiveButtonText(R.string.dialog_retry)
						.setNegativeButtonText(R.string.dialog_cancel)
						.setRequestCode(5)
						.setTag(String.valueOf(5))
						.setCancelable(false);

						dialogBuilder.show();
						
					}
				}
			}
		});
	}

	final void loadMusicRoom(){
		// Cancels an earlier room request before a new one replaces it in the field.
		if(musicRoomTask != null && !musicRoomTask.isCancelled())
			musicRoomTask.cancel(true);
		musicRoomTask = new SettingGetMyMusicRoomTask(getAppContext());
		musicRoomTask.setOnPostExecuteListener(new OnPostExecuteListener() {
			public void onPostExecute(Object result) {
				onMusicRoomLoaded((JSONObject)result); 
			}

			public void onMusicRoomLoaded(JSONObject json) {
				// With no response, the room settings are skipped but statistics still load. A
				// response without "result" also skips the settings and loads statistics.
				if(preference != null && json != null){
					JSONObject result = json.optJSONObject("result");
					if(result == null){
						loadStatistics();
						return ;
					}

					// Only the exact value "Y" turns recent-activity display on; any other value,
					// including a missing key, turns it off.
					if (result.optString("curr_listen_open_yn").equals("Y")) {
						preference.setShowRecentlyActivity(true);
					} else {
						preference.setShowRecentlyActivity(false);
					}
					
					// the value is read but not used
					String storyYn = result.optString("display_story_yn");
					storyYn.equals("Y");
				}
				loadStatistics();
			}
		});
		musicRoomTask.execute("");
	}

    final void loadStatistics(){
        Log.d("SplashFragment", "3");
        if(statisticTask != null && !statisticTask.isCancelled())
            statisticTask.cancel(true);

        statisticTask = new StatisticInfoTask(getAppContext());
        statisticTask.setOnPostExecuteListener(new OnPostExecuteListener() {

            @Override
            public void onPostExecute(Object result) {
                onStatisticLoaded((JSONObject)result);
            }

            // Does nothing if the context is gone. A null response or one lacking
            // result.kakao_info shows the request-code-12 dialog, whose retry calls loadStatistics
            // again.
            public void onStatisticLoaded(JSONObject json) {
                Context context = getAppContext();
                if (context != null) {
                    if (json == null){
                    	showLoginFailDialog();
                    }
                    else{
                        JSONObject result = json.optJSONObject("result");
                        JSONObject kakaoInfo = result == null ? null : result.optJSONObject("kakao_info");
                        if (kakaoInfo == null) {
                            showLoginFailDialog();
                            return;
                        }
                        LoginInfo.userInfo = UserInfo.fromJson(kakaoInfo);
                        preference.setKakaoLocalUserStr(kakaoInfo);
                        preference.setKakaoEmail(kakaoInfo.optString("email"));
                        preference.setKakaoNickname(kakaoInfo.optString("nickname"));
                        preference.saveUserInfo();
                        // Reset first so a value from an earlier login does not survive. Only a
                        // positive main_track_id replaces it; a missing or -5 value leaves 0.
                        LoginInfo.mainTrackId = 0;
                        JSONObject statisticInfo = result.optJSONObject("statistic_info");
                        if(statisticInfo != null && statisticInfo.optLong("main_track_id") > 0)
                            LoginInfo.mainTrackId = statisticInfo.optLong("main_track_id");
                        // With no scheme, MainActivity opens; otherwise schemeManager.handle
                        // decides where to go.
                        if(schemeManager == null)
                            goToMain();
                        else
                        	schemeManager.handle();
                    }
                }
            }
        });
        statisticTask.execute(false);
    }
	
	/**
	 * Starts MainActivity and then finishes the hosting activity.
	 */
	final void goToMain() {
		Intent i = new Intent(getAppContext(), MainActivity.class);
		startActivity(i);
		finishActivity();
	}

	@Override
	public void onDestroy(){
		if(loginTask != null && !loginTask.isCancelled())
			loginTask.cancel(true);
		schemeManager = null;
		super.onDestroy();
	}
	
	/**
	 * logoutAndStamp runs even when detached. GatewayActivity is started with
	 * FLAG_ACTIVITY_CLEAR_TOP only while an activity is attached, and the current activity is
	 * finished either way.
	 */
	final void goToGateway() {
		kakaoApi.logoutAndStamp();
		if (getActivity() != null) {
			Intent i = new Intent(getAppContext(), GatewayActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		finishActivity();
	}

	/**
	 * An errorCode of 0 selects dialog_message_login; any other value is used as the message
	 * string resource. The dialog uses request code 6.
	 */
	private void showErrorDialog(int errorCode) {
		if(getActivity() != null){
			if (errorCode == 0) {
				errorCode = R.string.dialog_message_login;
			}

			SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
					.setTitle(R.string.dialog_title_login)
					.setMessage(errorCode)
					.setPositiveButtonText(R.string.dialog_retry)
					.setNegativeButtonText(R.string.dialog_cancel)
					.setRequestCode(6)
					.setTag(String.valueOf(6))
					.setCancelable(false).show();
		}

	}
	
	final void showLoginFailDialog(){
		if (getActivity() != null) {
			SimpleDialogBuilder dialogBuilder = SimpleDialogFragment.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
			.setTitle(R.string.dialog_title_login)
			.setMessage(R.string.dialog_message_login)
			.setPositiveButtonText(R.string.dialog_retry)
			.setNegativeButtonText(R.string.dialog_cancel)
			.setRequestCode(12)
			.setTag(String.valueOf(12))
			.setCancelable(false);

			dialogBuilder.show();
			
		}
	}

	
	@Override
	protected void onPositiveButtonClicked(int requestCode) {
		super.onPositiveButtonClicked(requestCode);

		// Maps each request code to its retry: 5 reruns autoLogin, 6 reruns loginKakao, 11 shows
		// the request-code-12 dialog and 12 reruns loadStatistics.
		switch (requestCode) {
		case 5:
			autoLogin();
			break;
		case 6:
			loginKakao();
			break;
		case 11:
			showLoginFailDialog();
			break;
		case 12:
			loadStatistics();
			break;
		}
	}

	@Override
	protected void onNegativeButtonClicked(int requestCode) {
		super.onNegativeButtonClicked(requestCode);

		// Cancel on any of these dialogs finishes the activity and ends the startup chain.
		switch (requestCode) {
		case 5:
		case 6:
		case 11:
		case 12:
			finishActivity();
			break;
		}
	}
	
	
	@Override
	protected String getScreenName() {
		return "";
	}
}
