package com.kakao.api;

import android.content.Context;
import android.os.Message;

import java.io.File;

import org.json.JSONObject;

/**
 * Handles a file upload. A 401 on the first attempt leads to a refresh and one replay of the same
 * file.
 */
final class KakaoTaskManager$3 extends KakaoResponseHandler {
	final boolean retryOnAuthFail;
	final KakaoTask.HttpMethod method;
	final String path;
	final KakaoResponseHandler handler;
	final File file;

	KakaoTaskManager$3( Context context, boolean retryOnAuthFail, KakaoTask.HttpMethod method, String path, KakaoResponseHandler handler, File file ) {
		super( context );
		this.retryOnAuthFail = retryOnAuthFail;
		this.method = method;
		this.path = path;
		this.handler = handler;
		this.file = file;
	}

	@Override
	protected void onFailure( int httpStatus, int kakaoStatus, JSONObject result ) {
		if ( httpStatus == 401 ) {
			if ( !retryOnAuthFail ) {
				KakaoTaskManager.requestFile( method, path, handler, file );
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
