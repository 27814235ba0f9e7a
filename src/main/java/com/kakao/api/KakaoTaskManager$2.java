package com.kakao.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;

import org.json.JSONObject;

/**
 * Handles a bitmap upload. A 401 on the first attempt leads to a refresh and one replay of the
 * same bitmap.
 */
final class KakaoTaskManager$2 extends KakaoResponseHandler {
	final boolean retryOnAuthFail;
	final KakaoTask.HttpMethod method;
	final String path;
	final KakaoResponseHandler handler;
	final Bitmap bitmap;

	KakaoTaskManager$2( Context context, boolean retryOnAuthFail, KakaoTask.HttpMethod method, String path, KakaoResponseHandler handler, Bitmap bitmap ) {
		super( context );
		this.retryOnAuthFail = retryOnAuthFail;
		this.method = method;
		this.path = path;
		this.handler = handler;
		this.bitmap = bitmap;
	}

	/**
	 * No onStart override, so the caller is not told when the upload starts.
	 */
	@Override
	protected void onFailure( int httpStatus, int kakaoStatus, JSONObject result ) {
		if ( httpStatus == 401 ) {
			if ( !retryOnAuthFail ) {
				KakaoTaskManager.requestBitmap( method, path, handler, bitmap );
			} else {
				// Reached only on the replay after a refresh, so tokens are cleared instead of
				// refreshing again.
				KakaoTokenManager.getInstance().clearTokens();
				handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
			}
		} else {
			handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
		}
	}

	@Override
	protected void onSuccess( int httpStatus, int kakaoStatus, JSONObject result ) {
		handler.sendMessage( Message.obtain( handler, 1, httpStatus, kakaoStatus, result ) );
	}
}
