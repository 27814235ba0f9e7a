package com.kakao.api;

import android.content.Context;
import android.os.Message;

import org.json.JSONObject;

/**
 * Wraps the caller's handler for deregistration and clears the stored token only on success.
 */
class KakaoPushManager$3 extends KakaoResponseHandler {
	final KakaoPushManager manager;
	final KakaoResponseHandler handler;

	KakaoPushManager$3( KakaoPushManager manager, Context context, KakaoResponseHandler handler ) {
		super( context );
		this.manager = manager;
		this.handler = handler;
	}

	@Override
	public void onStart() {
		super.onStart();
		handler.onStart();
	}

	@Override
	protected void onSuccess( int httpStatus, int kakaoStatus, JSONObject result ) {
		// A null token deletes the persisted "PUSH_TOKEN" value. setPushToken always saves when
		// given null.
		if ( kakaoStatus == 0 ) {
			manager.setPushToken( null );
		}
		Logger.getInstance().debug( ( new StringBuilder() ).append( "httpStatus: " ).append( httpStatus ).append( ", kakaoStatus: " ).append( kakaoStatus ).append( ", result: " ).append( result.toString() ).toString() );
		handler.sendMessage( Message.obtain( handler, 1, httpStatus, kakaoStatus, result ) );
	}

	@Override
	public void onFailure( int httpStatus, int kakaoStatus, JSONObject result ) {
		Logger.getInstance().debug( ( new StringBuilder() ).append( "httpStatus: " ).append( httpStatus ).append( ", kakaoStatus: " ).append( kakaoStatus ).append( ", result: " ).append( result.toString() ).toString() );
		handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
	}
}
