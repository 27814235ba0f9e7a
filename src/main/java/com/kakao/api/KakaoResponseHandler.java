/*
 * Base Android Handler that turns messages into callbacks: what 0 calls onStart, 1 onSuccess and 2
 * onFailure, with arg1 as HTTP status, arg2 as kakaoStatus and obj cast to JSONObject; other codes
 * are ignored. Callbacks run on the Looper thread the handler was created on.
 */
package com.kakao.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

public abstract class KakaoResponseHandler extends Handler {
	private Context context;

	public KakaoResponseHandler( Context context ) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void handleMessage( Message msg ) {
		switch ( msg.what ) {
		case 0:
			onStart();
			break;
		case 1:
			onSuccess( msg.arg1, msg.arg2, ( JSONObject ) msg.obj );
			break;
		case 2:
			onFailure( msg.arg1, msg.arg2, ( JSONObject ) msg.obj );
			break;
		}
	}

	protected void onStart() {
	}

	protected abstract void onSuccess( int httpStatus, int kakaoStatus, JSONObject result );

	protected abstract void onFailure( int httpStatus, int kakaoStatus, JSONObject result );
}
