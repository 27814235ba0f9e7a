/*
 * Points the GCM broadcast receiver at GCMIntentService, so incoming GCM intents are handled by
 * that service.
 */
package com.kakao.music.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class GCMReceiver extends GCMBroadcastReceiver {
	@Override protected String getGCMIntentServiceClassName(Context context) {
		return GCMIntentService.class.getCanonicalName();
	}
}
