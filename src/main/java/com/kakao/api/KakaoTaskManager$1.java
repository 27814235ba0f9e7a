package com.kakao.api;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a form request. It caches profile and friend data on success and retries once through a
 * token refresh on 401.
 */
final class KakaoTaskManager$1 extends KakaoResponseHandler {
	final KakaoResponseHandler handler;
	final boolean retryOnAuthFail;
	final KakaoTask.HttpMethod method;
	final String path;
	final ArrayList params;

	KakaoTaskManager$1( Context context, KakaoResponseHandler handler, boolean retryOnAuthFail, KakaoTask.HttpMethod method, String path, ArrayList params ) {
		super( context );
		this.handler = handler;
		this.retryOnAuthFail = retryOnAuthFail;
		this.method = method;
		this.path = path;
		this.params = params;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Posted as a message so that the caller's onStart runs on its own Looper thread.
		handler.sendMessage( Message.obtain( handler, 0 ) );
	}

	@Override
	protected void onFailure( int httpStatus, int kakaoStatus, JSONObject result ) {
		if ( httpStatus == 401 ) {
			// First attempt, so refresh the token and replay the same request with the flag set.
			if ( !retryOnAuthFail ) {
				KakaoTaskManager.requestWithParams( method, path, handler, params );
			} else {
				// The replay after a refresh also got 401, so the tokens are dropped rather than
				// looping.
				KakaoTokenManager.getInstance().clearTokens();
				handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
			}
		} else {
			handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
		}
	}

	@Override
	protected void onSuccess( int httpStatus, int kakaoStatus, JSONObject result ) {
		// Paths are compared to the built strings, so this relies on UriManager producing the same
		// path as the original request.
		if ( path.equals( UriManager.buildJsonPath( "users", "me" ) ) ) {
			if ( result.has( "domain" ) ) {
				SharedUtil.getInstance().saveDomain( result.optString( "domain" ) );
			}
			if ( result.has( "caching_interval" ) ) {
				SharedUtil.getInstance().saveDomain( result.optString( "caching_interval" ) );
			}
		} else if ( path.equals( UriManager.buildRootJsonPath( "friends" ) ) || path.equals( UriManager.buildJsonPath( "story", "friends" ) ) ) {
			try {
				// If sorting fails, the unsorted result is still delivered and cached.
				result = KakaoUtil.sortFriendLists( result );
			}
			catch ( JSONException e ) {
				Logger.getInstance().logThrowable( e );
			}
			if ( path.equals( UriManager.buildRootJsonPath( "friends" ) ) ) {
				SharedUtil.getInstance().saveFriends( result );
			}
		}
		handler.sendMessage( Message.obtain( handler, 1, httpStatus, kakaoStatus, result ) );
	}
}
