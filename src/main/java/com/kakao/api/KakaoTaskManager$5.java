package com.kakao.api;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Handles the authorization-code exchange. The code is single use and is removed whatever the
 * outcome.
 */
final class KakaoTaskManager$5 extends KakaoResponseHandler {
	final KakaoResponseHandler handler;

	KakaoTaskManager$5( Context context, KakaoResponseHandler handler ) {
		super( context );
		this.handler = handler;
	}

	@Override
	public void onStart() {
		super.onStart();
		handler.onStart();
	}

	@Override
	protected void onSuccess( int httpStatus, int kakaoStatus, JSONObject result ) {
		String accessToken = result.optString( "access_token" );
		String refreshToken = result.optString( "refresh_token" );
		KakaoTokenManager.getInstance().setAccessToken( accessToken );
		if ( !TextUtils.isEmpty( refreshToken ) ) {
			KakaoTokenManager.getInstance().setRefreshToken( refreshToken );
		}
		KakaoTokenManager.getInstance().notifyTokenListener();
		handler.sendMessage( Message.obtain( handler, 1, httpStatus, kakaoStatus, result ) );
		// The code is removed after the caller is notified, on success and on failure alike.
		SharedUtil.getInstance().removeAuthorizationCode();
	}

	@Override
	public void onFailure( int httpStatus, int kakaoStatus, JSONObject result ) {
		handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
		SharedUtil.getInstance().removeAuthorizationCode();
	}
}
