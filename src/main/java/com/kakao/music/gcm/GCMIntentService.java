/*
 * Handles GCM callbacks for the app. Registration and unregistration ids are handed to
 * GCMManager's server calls through a Handler, and errors are logged. Incoming messages are
 * dropped when notifications are off in KakaoPreference. Otherwise every extra is logged and all
 * extras are forwarded to GCMActivity.
 */
package com.kakao.music.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gcm.GCMBaseIntentService;
import com.kakao.api.Logger;
import com.kakao.music.activity.GCMActivity;
import com.kakao.music.api.KakaoPreference;

import java.util.Set;

public class GCMIntentService extends GCMBaseIntentService { 
	
	/**
	 * Created with the service, so posted runnables run on the looper of the thread that
	 * constructed it.
	 */
	private Handler handler = new Handler();
	
	public GCMIntentService() {
		// Same sender id literal that GCMManager.register passes to GCMRegistrar.register.
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(final Context context, final String registrationId) {
		// 푸시 등록
		handler.post(new Runnable() {
			@Override
			public void run() {
				GCMManager.getInstance().registerOnServer(context, registrationId);	
			}
		});
	}

	@Override
	protected void onUnregistered(final Context context, final String registrationId) {
		// 푸시 해제
		handler.post(new Runnable() {
			@Override
			public void run() {
				GCMManager.getInstance().unregisterOnServer(context, registrationId);
			}
		});
	}
	 
	@Override
	protected void onError(Context context, String errorId) {
		Logger.getInstance().error("Received error: " + errorId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {

		// 설정에서 비활성화된 경우 무시.
		if (KakaoPreference.getInstance(context).isUseNotify() == false) {
			return;
		}

		// 메시지 수신
		String message = intent.getStringExtra("message");
		Logger.getInstance().info("message received: " + message);

		Bundle b = intent.getExtras();

		Set<String> keys = b.keySet();

		Logger.getInstance().debug("==========================================================");
		for (String key : keys) {
			// Bundle.getString is used for every key, so values that are not strings are logged as
			// null.
			Logger.getInstance().debug(key + " : " + b.getString(key));
		}
		Logger.getInstance().debug("==========================================================");

		Intent intentA = new Intent(context, GCMActivity.class);
		intentA.putExtras(intent.getExtras());
		// NEW_TASK is needed because the activity is started from a service context rather than an
		// activity.
		intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intentA);
	}

}
