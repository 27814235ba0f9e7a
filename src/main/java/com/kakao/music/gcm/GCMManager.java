/*
 * Singleton that handles GCM registration and keeps the Kakao push server in step with it.
 * register either reuses the id stored by GCMRegistrar or requests a new one, which reaches
 * registerOnServer through GCMIntentService.onRegistered. registerOnServer sends the id through
 * KakaoPushService and, on success, records the server state in GCMRegistrar and notifies
 * IStatusListeners. unregisterOnServer does the reverse, and refreshServerRegistration unregisters
 * the token the push service currently holds.
 */
package com.kakao.music.gcm;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gcm.GCMRegistrar;
import com.kakao.api.Kakao;
import com.kakao.api.KakaoPushService;
import com.kakao.api.KakaoResponseHandler;
import com.kakao.api.Logger;

import org.json.JSONObject;

import java.util.ArrayList;

public class GCMManager {
	private static GCMManager instance = null;
	
	/**
	 * Each element is cast to IStatusListener when notified; while the list is null, notifications
	 * are skipped.
	 */
	ArrayList listeners;
	
	public interface IStatusListener{
		public void onStatusChanged(boolean acitve);
	}
	
	/**
	 * Created lazily and checked again under the class lock, so concurrent first calls build only
	 * one instance.
	 */
	public static GCMManager getInstance() {
		if (instance == null) {
			synchronized (GCMManager.class) {
				if (instance == null) {
					instance = new GCMManager();
				}
			}
		}
		return instance;
	}
	
	private GCMManager() {		
	}
	
	private void notifyStatusListeners(final boolean enabled) {
		// new Handler() binds to the calling thread's looper, so listeners run later on that
		// thread rather than inside the response callback.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (listeners != null) {
					for (Object listener : listeners) {
						((IStatusListener)listener).onStatusChanged(enabled);
					}
				}
			}
		});
	}

	public void register(final Context context, boolean forceUpdate) {
		
		requireNonNull("YOUR_GCM_SENDER_ID", "SENDER_ID");
		GCMRegistrar.checkDevice(context);
		GCMRegistrar.checkManifest(context);

		String id = GCMRegistrar.getRegistrationId(context);
		// With a stored id and forceUpdate false, the id is reused and sent only if the server
		// flag is not set. An empty id or forceUpdate true asks GCM for a fresh id, which arrives
		// later through onRegistered.
		if (!id.equals("") && !forceUpdate) {
			if (GCMRegistrar.isRegisteredOnServer(context)) {
				Logger.getInstance().info("gcm already registerd.");
			} else {
				registerOnServer(context, id);
			}
		} else {
			GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
		}
	}

	public void refreshServerRegistration(Context context) {

		KakaoPushService push = (KakaoPushService) Kakao.getService("KAKAO_PUSH_SERVICE");

		String token = push.getPushToken();
		unregisterOnServer(context, token);
	}

	void registerOnServer(final Context context, final String registrationId) {
		
		if (!TextUtils.isEmpty(registrationId)) {
			
			try {
				final KakaoPushService service = (KakaoPushService) Kakao.getService("KAKAO_PUSH_SERVICE");
				service.registerPushToken(registrationId, new KakaoResponseHandler(context) {
					
					@Override
					protected void onSuccess(int httpCode, int code, JSONObject responseObj) {
						if (code == 0) {
							
							// 서버로 보낸 토큰이 현재 저장된 토큰과 같을 때만 등록 완료로 처리
							if (registrationId.equals(service.getPushToken())) {
								GCMRegistrar.setRegisteredOnServer(context, true);
								notifyStatusListeners(true);
							}
							
						}
					};
					
					@Override
					protected void onFailure(int httpCode, int code, JSONObject responseObj) {
					};					
				});
			} catch (Exception e) {
				// Failures from getService or registerPushToken are printed and swallowed, leaving
				// the server flag unchanged.
				e.printStackTrace();
			}
		}
		

	}

	void unregisterOnServer(final Context context, String registrationId) {

		// The id only decides whether a server call is made; unregisterPushToken itself is not
		// given it.
		if (!TextUtils.isEmpty(registrationId)) {
			KakaoPushService service = (KakaoPushService) Kakao.getService("KAKAO_PUSH_SERVICE");
			service.unregisterPushToken(new KakaoResponseHandler(context) {
				@Override
				protected void onSuccess(int httpCode, int code, JSONObject responseObj) {
					if (code == 0) {
						
						GCMRegistrar.setRegisteredOnServer(context, false);
						notifyStatusListeners(false);
					}
				};
				@Override
				protected void onFailure(int httpCode, int code, JSONObject responseObj) {
				};
			});
		} else {
			// With no id, the server flag is cleared locally and listeners are told at once,
			// without contacting the server.
			GCMRegistrar.setRegisteredOnServer(context, false);
			notifyStatusListeners(false);
		}
	}

	private void requireNonNull(Object value, String name) {
		if (value == null) {
			throw new NullPointerException(name + " is null!!");
		}
	}
}
