package com.kakao.api;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

public class KakaoTaskManager {
	/**
	 * API and upload calls run in parallel. Token requests go through the single thread, so only
	 * one token exchange runs at a time.
	 */
	private static ExecutorService cachedExecutor = Executors.newCachedThreadPool();
	private static ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

	/**
	 * A false reRequestAfterTokenRefresh marks a first attempt, so a 401 triggers one refresh and
	 * a replay. A true value clears tokens on 401.
	 */
	public static void request( KakaoTask.HttpMethod method, String path, KakaoResponseHandler handler, ArrayList params, boolean reRequestAfterTokenRefresh ) {
		final String accessToken = KakaoTokenManager.getInstance().getAccessToken();

		// Without an access token there is nothing to send, so the request goes straight to a
		// refresh.
		if ( TextUtils.isEmpty( accessToken ) ) {
			requestWithParams( method, path, handler, params );
			return;
		}

		Logger.getInstance().debug( String.format( "--- request(%s): %s", method, path ) );
		KakaoResponseHandler responseHandler = new KakaoTaskManager$1( handler.getContext(), handler, reRequestAfterTokenRefresh, method, path, params );

		KakaoTask task;
		if ( method == KakaoTask.HttpMethod.Get ) {
			task = new KakaoGetTask( responseHandler );
		} else {
			task = new KakaoPostTask( responseHandler );
		}
		task.setUrl( UriManager.buildAuthUrl( path ) );
		// params may be null, which sends the request with no fields.
		if ( params != null ) {
			for ( Object obj : params ) {
				NameValuePair param = ( NameValuePair ) obj;
				task.addParam( param.getName(), param.getValue() );
			}
		}
		cachedExecutor.execute( task );
	}

	/**
	 * method is only logged and carried into the retry handler. The upload itself is built the
	 * same way for any method.
	 */
	public static void requestWithBitmap( final KakaoTask.HttpMethod method, final String path, KakaoResponseHandler handler, final Bitmap bitmap, final boolean reRequestAfterTokenRefresh ) {
		final String accessToken = KakaoTokenManager.getInstance().getAccessToken();
		if ( TextUtils.isEmpty( accessToken ) ) {
			requestBitmap( method, path, handler, bitmap );
			return;
		}

		Logger.getInstance().debug( String.format( "--- request(%s): %s", method, path ) );
		KakaoResponseHandler responseHandler = new KakaoTaskManager$2( handler.getContext(), reRequestAfterTokenRefresh, method, path, handler, bitmap );

		// For example, a client id of "123" gives the file name "123.jpg".
		String fileName = KakaoTokenManager.getInstance().getClientId() + ".jpg";
		KakaoFileTask fileTask = new KakaoFileTask( responseHandler );
		fileTask.setUrl( UriManager.buildWebUrl( path ) );
		fileTask.addBitmapPart( "upload", bitmap, fileName );

		cachedExecutor.execute( fileTask );
	}

	/**
	 * The file is always sent as image/jpeg, whatever it contains.
	 */
	public static void requestWithFile( final KakaoTask.HttpMethod method, final String path, KakaoResponseHandler handler, final File file, final boolean reRequestAfterTokenRefresh ) {
		final String accessToken = KakaoTokenManager.getInstance().getAccessToken();
		if ( TextUtils.isEmpty( accessToken ) ) {
			requestFile( method, path, handler, file );
			return;
		}

		Logger.getInstance().debug( String.format( "--- request(%s): %s", method, path ) );
		KakaoResponseHandler responseHandler = new KakaoTaskManager$3( handler.getContext(), reRequestAfterTokenRefresh, method, path, handler, file );

		KakaoFileTask fileTask = new KakaoFileTask( responseHandler );
		fileTask.setUrl( UriManager.buildWebUrl( path ) );
		fileTask.addFilePart( "upload", file, "image/jpeg" );

		cachedExecutor.execute( fileTask );
	}

	public static void requestWithParams( KakaoTask.HttpMethod method, String path, KakaoResponseHandler handler, ArrayList params ) {
		refreshTokenAndRetry( method, path, handler, params, null, null );
	}

	public static void requestBitmap( KakaoTask.HttpMethod method, String path, KakaoResponseHandler handler, Bitmap bitmap ) {
		refreshTokenAndRetry( method, path, handler, null, bitmap, null );
	}

	public static void requestFile( KakaoTask.HttpMethod method, String path, KakaoResponseHandler handler, File file ) {
		refreshTokenAndRetry( method, path, handler, null, null, file );
	}

	/**
	 * Exactly one of params, bitmap or file should be non-null, since it selects which request is
	 * replayed. If all are null, the token response itself is delivered.
	 */
	public static void refreshTokenAndRetry( final KakaoTask.HttpMethod method, final String path, final KakaoResponseHandler handler, final ArrayList params, final Bitmap bitmap, final File file ) {
		// Without a refresh token no recovery is possible. Tokens are wiped and the caller gets a
		// failure with 401 and -400.
		if ( TextUtils.isEmpty( KakaoTokenManager.getInstance().getRefreshToken() ) ) {
			KakaoTokenManager.getInstance().clearTokens();
		    handler.sendMessage( Message.obtain( handler, 2, 401, -400, KakaoMessage.refreshTokenMissing() ) );
		    return;
		 }

		Logger.getInstance().debug( "--- request(RefreshToken)" );
		KakaoResponseHandler responseHandler = new KakaoTaskManager$4( handler.getContext(), handler, params, method, path, bitmap, file );

		KakaoTokenTask tokenTask = new KakaoTokenTask( responseHandler );
		tokenTask.setUrl( UriManager.buildOAuthTokenUrl() );
		tokenTask.addParam( "grant_type", "refresh_token" );
		tokenTask.addParam( "client_id", KakaoTokenManager.getInstance().getClientId() );
		tokenTask.addParam( "client_secret", KakaoTokenManager.getInstance().getClientSecret() );
		tokenTask.addParam( "refresh_token", KakaoTokenManager.getInstance().getRefreshToken() );
		// Runs on the single executor so that refreshes never overlap.
		singleExecutor.execute( tokenTask );
	}

	/**
	 * Exchanges the stored authorization code for tokens. An empty code fails with 0 and -500
	 * without a network call.
	 */
	public static void requestAccessToken( KakaoResponseHandler handler ) {
		if ( TextUtils.isEmpty( KakaoTokenManager.getInstance().getAuthCode() ) ) {
			handler.sendMessage( Message.obtain( handler, 2, 0, -500, KakaoMessage.createError( "Authorization code is null." ) ) );
			return;
		}

		Logger.getInstance().debug( "--- request(AccessToken)" );
		KakaoResponseHandler responseHandler = new KakaoTaskManager$5( handler.getContext(), handler );

		KakaoTokenTask tokenTask = new KakaoTokenTask( responseHandler );
		tokenTask.setUrl( UriManager.buildOAuthTokenUrl() );
		tokenTask.addParam( "grant_type", "authorization_code" );
		tokenTask.addParam( "client_id", KakaoTokenManager.getInstance().getClientId() );
		tokenTask.addParam( "client_secret", KakaoTokenManager.getInstance().getClientSecret() );
		tokenTask.addParam( "redirect_uri", KakaoTokenManager.getInstance().getRedirectUri() );
		tokenTask.addParam( "code", KakaoTokenManager.getInstance().getAuthCode() );

		singleExecutor.execute( tokenTask );
	}
}
