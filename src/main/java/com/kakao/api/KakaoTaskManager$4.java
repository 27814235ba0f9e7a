package com.kakao.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Handles the refresh-token response and replays the request that was waiting on it.
 */
final class KakaoTaskManager$4 extends KakaoResponseHandler {
	final KakaoResponseHandler handler;
	final ArrayList params;
	final KakaoTask.HttpMethod method;
	final String path;
	final Bitmap bitmap;
	final File file;

	KakaoTaskManager$4( Context context, KakaoResponseHandler handler, ArrayList params, KakaoTask.HttpMethod method, String path, Bitmap bitmap, File file ) {
		super( context );
		this.handler = handler;
		this.params = params;
		this.method = method;
		this.path = path;
		this.bitmap = bitmap;
		this.file = file;
	}

	@Override
	protected void onFailure( int httpStatus, int kakaoStatus, JSONObject result ) {
		switch ( httpStatus ) {
		// A 400 from the token endpoint goes straight to the caller with no replay.
		case 400:
			handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
			break;
		default:
			// Other failures still replay with the flag set, so a 401 on the replay clears the
			// tokens.
			if ( params != null ) {
				KakaoTaskManager.request( method, path, handler, params, true );
			} else if ( bitmap != null ) {
				KakaoTaskManager.requestWithBitmap( method, path, handler, bitmap, true );
			} else if ( file != null ) {
				KakaoTaskManager.requestWithFile( method, path, handler, file, true );
			} else {
				handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
			}
			break;
		}
	}

	@Override
	protected void onSuccess( int httpStatus, int kakaoStatus, JSONObject result ) {
		String accessToken = result.optString( "access_token" );
		String refreshToken = result.optString( "refresh_token" );
		// optString returns "" when the key is absent, so the access token is always overwritten.
		KakaoTokenManager.getInstance().setAccessToken( accessToken );
		// The old refresh token is kept unless the server sends a new non-empty one.
		if ( !TextUtils.isEmpty( refreshToken ) ) {
			KakaoTokenManager.getInstance().setRefreshToken( refreshToken );
		}
		// The listener is told before the replay, so the app sees the new tokens first.
		KakaoTokenManager.getInstance().notifyTokenListener();
		if ( params != null ) {
			KakaoTaskManager.request( method, path, handler, params, true );
		} else if ( bitmap != null ) {
			KakaoTaskManager.requestWithBitmap( method, path, handler, bitmap, true );
		} else if ( file != null ) {
			KakaoTaskManager.requestWithFile( method, path, handler, file, true );
		} else {
			// kakaoStatus is forced to 0 because a plain refresh counts as success.
			handler.sendMessage( Message.obtain( handler, 1, httpStatus, 0, result ) );
		}
	}
}
