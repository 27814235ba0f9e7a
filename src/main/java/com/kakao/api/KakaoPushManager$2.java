package com.kakao.api;

import android.content.Context;
import android.os.Message;

import org.json.JSONObject;

/**
 * Wraps the caller's handler for push registration and saves the token only on success.
 */
class KakaoPushManager$2 extends KakaoResponseHandler {
	final KakaoPushManager manager;
	final KakaoResponseHandler handler;
	final String token;

	KakaoPushManager$2( KakaoPushManager manager, Context context, KakaoResponseHandler handler, String token ) {
		super( context );
		this.manager = manager;
		this.handler = handler;
		this.token = token;
	}

	@Override
	public void onStart() {
		super.onStart();
		handler.onStart();
	}

	@Override
	protected void onSuccess( int httpStatus, int kakaoStatus, JSONObject result ) {
		// Only kakaoStatus 0 counts as registered. Other statuses still reach the caller as
		// success.
		if ( kakaoStatus == 0 ) {
			manager.setPushToken( token );
		}
		Logger.getInstance().debug( ( new StringBuilder() ).append( "httpStatus: " ).append( httpStatus ).append( ", kakaoStatus: " ).append( kakaoStatus ).append( ", result: " ).append( result.toString() ).toString() );
		// what 1 routes to the caller's onSuccess. result must be non-null because toString() is
		// called on it above.
		handler.sendMessage( Message.obtain( handler, 1, httpStatus, kakaoStatus, result ) );
	}

	@Override
	public void onFailure( int httpStatus, int kakaoStatus, JSONObject result ) {
		Logger.getInstance().debug( ( new StringBuilder() ).append( "httpStatus: " ).append( httpStatus ).append( ", kakaoStatus: " ).append( kakaoStatus ).append( ", result: " ).append( result.toString() ).toString() );
		handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
	}
}
