/*
 * Sends authorized API calls and performs OAuth token exchanges. Each request method wraps the
 * caller's handler in a private handler, builds a task and runs it on a thread pool; the wrapper
 * later forwards start, success and failure to the caller as messages. When no access token is
 * held, or a first attempt gets HTTP 401, the call is parked in a TokenRefreshHandler while a
 * refresh-token request runs on a single-thread executor, and the call is then resent with its
 * retry flag set. A 401 on that resend clears all tokens instead of refreshing again.
 */
package com.kakao.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class KakaoTaskManager {
	/**
	 * API calls run concurrently on a growing pool of threads.
	 */
	private static ExecutorService cachedExecutor = Executors.newCachedThreadPool();
	/**
	 * Token requests queue here and run one after another on a single thread.
	 */
	private static ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

	/**
	 * reRequestAfterTokenRefresh is true only when this call is itself the resend after a refresh;
	 * a first call passes false, gets 401, refreshes, is resent with true, and a second 401 then
	 * clears the tokens and reports failure.
	 */
	public static void request( KakaoTask.HttpMethod method, String path, KakaoResponseHandler handler, ArrayList params, boolean reRequestAfterTokenRefresh ) {
		final String accessToken = KakaoTokenManager.getInstance().getAccessToken();

		// Without an access token a refresh is attempted first, and TokenRefreshHandler resends
		// this call afterwards.
		if ( TextUtils.isEmpty( accessToken ) ) {
			requestWithParams( method, path, handler, params );
			return;
		}

		Logger.getInstance().debug( String.format( "--- request(%s): %s", method, path ) );
		KakaoResponseHandler responseHandler = new ParamsRequestHandler( handler.getContext(), handler, reRequestAfterTokenRefresh, method, path, params );

		KakaoTask task;
		// Any method other than Get is sent as a form POST.
		if ( method == KakaoTask.HttpMethod.Get ) {
			task = new KakaoGetTask( responseHandler );
		} else {
			task = new KakaoPostTask( responseHandler );
		}
		task.setUrl( UriManager.buildAuthUrl( path ) );
		// params may be null here; each entry must be a NameValuePair or the cast fails.
		if ( params != null ) {
			for ( Object entry : params ) {
				NameValuePair param = ( NameValuePair ) entry;
				task.addParam( param.getName(), param.getValue() );
			}
		}
		cachedExecutor.execute( task );
	}

	/**
	 * Uploads a bitmap as a multipart part named upload with file name clientId plus ".jpg", so
	 * client id "abc" gives "abc.jpg". method is only logged and kept for retries; this upload
	 * goes through KakaoFileTask to a buildWebUrl address rather than buildAuthUrl.
	 */
	public static void requestWithBitmap( final KakaoTask.HttpMethod method, final String path, KakaoResponseHandler handler, final Bitmap bitmap, final boolean reRequestAfterTokenRefresh ) {
		final String accessToken = KakaoTokenManager.getInstance().getAccessToken();
		if ( TextUtils.isEmpty( accessToken ) ) {
			requestBitmap( method, path, handler, bitmap );
			return;
		}

		Logger.getInstance().debug( String.format( "--- request(%s): %s", method, path ) );
		KakaoResponseHandler responseHandler = new BitmapRequestHandler( handler.getContext(), reRequestAfterTokenRefresh, method, path, handler, bitmap );

		String fileName = KakaoTokenManager.getInstance().getClientId() + ".jpg";
		KakaoFileTask fileTask = new KakaoFileTask( responseHandler );
		fileTask.setUrl( UriManager.buildWebUrl( path ) );
		fileTask.addBitmapPart( "upload", bitmap, fileName );

		cachedExecutor.execute( fileTask );
	}

	/**
	 * Same flow as requestWithBitmap but sends the given file, labelled image/jpeg whatever its
	 * contents.
	 */
	public static void requestWithFile( final KakaoTask.HttpMethod method, final String path, KakaoResponseHandler handler, final File file, final boolean reRequestAfterTokenRefresh ) {
		final String accessToken = KakaoTokenManager.getInstance().getAccessToken();
		if ( TextUtils.isEmpty( accessToken ) ) {
			requestFile( method, path, handler, file );
			return;
		}

		Logger.getInstance().debug( String.format( "--- request(%s): %s", method, path ) );
		KakaoResponseHandler responseHandler = new FileRequestHandler( handler.getContext(), reRequestAfterTokenRefresh, method, path, handler, file );

		KakaoFileTask fileTask = new KakaoFileTask( responseHandler );
		fileTask.setUrl( UriManager.buildWebUrl( path ) );
		fileTask.addFilePart( "upload", file, "image/jpeg" );

		cachedExecutor.execute( fileTask );
	}

	/**
	 * These three wrappers pass at most one non-null payload to refreshTokenAndRetry; that payload
	 * later picks which request method resends the call.
	 */
	public static void requestWithParams( KakaoTask.HttpMethod method, String path, KakaoResponseHandler handler, ArrayList params ) {
		refreshTokenAndRetry( method, path, handler, params, null, null );
	}

	public static void requestBitmap( KakaoTask.HttpMethod method, String path, KakaoResponseHandler handler, Bitmap bitmap ) {
		refreshTokenAndRetry( method, path, handler, null, bitmap, null );
	}

	public static void requestFile( KakaoTask.HttpMethod method, String path, KakaoResponseHandler handler, File file ) {
		refreshTokenAndRetry( method, path, handler, null, null, file );
	}

	public static void refreshTokenAndRetry( final KakaoTask.HttpMethod method, final String path, final KakaoResponseHandler handler, final ArrayList params, final Bitmap bitmap, final File file ) {
		// With no refresh token there is nothing to exchange, so all tokens are cleared and the
		// caller gets a failure with status 401 and kakaoStatus -400.
		if ( TextUtils.isEmpty( KakaoTokenManager.getInstance().getRefreshToken() ) ) {
			KakaoTokenManager.getInstance().clearTokens();
		    handler.sendMessage( Message.obtain( handler, 2, 401, -400, KakaoMessage.refreshTokenMissing() ) );
		    return;
		 }

		Logger.getInstance().debug( "--- request(RefreshToken)" );
		KakaoResponseHandler responseHandler = new TokenRefreshHandler( handler.getContext(), handler, params, method, path, bitmap, file );

		KakaoTokenTask tokenTask = new KakaoTokenTask( responseHandler );
		tokenTask.setUrl( UriManager.buildOAuthTokenUrl() );
		tokenTask.addParam( "grant_type", "refresh_token" );
		tokenTask.addParam( "client_id", KakaoTokenManager.getInstance().getClientId() );
		tokenTask.addParam( "client_secret", KakaoTokenManager.getInstance().getClientSecret() );
		tokenTask.addParam( "refresh_token", KakaoTokenManager.getInstance().getRefreshToken() );
		// Queued on the single-thread executor, so token tasks execute one at a time.
		singleExecutor.execute( tokenTask );
	}

	/**
	 * Exchanges the stored authorization code for tokens; a missing code fails at once with
	 * httpStatus 0 and kakaoStatus -500, without a network call.
	 */
	public static void requestAccessToken( KakaoResponseHandler handler ) {
		if ( TextUtils.isEmpty( KakaoTokenManager.getInstance().getAuthCode() ) ) {
			handler.sendMessage( Message.obtain( handler, 2, 0, -500, KakaoMessage.createError( "Authorization code is null." ) ) );
			return;
		}

		Logger.getInstance().debug( "--- request(AccessToken)" );
		KakaoResponseHandler responseHandler = new AccessTokenHandler( handler.getContext(), handler );

		KakaoTokenTask tokenTask = new KakaoTokenTask( responseHandler );
		tokenTask.setUrl( UriManager.buildOAuthTokenUrl() );
		tokenTask.addParam( "grant_type", "authorization_code" );
		tokenTask.addParam( "client_id", KakaoTokenManager.getInstance().getClientId() );
		tokenTask.addParam( "client_secret", KakaoTokenManager.getInstance().getClientSecret() );
		tokenTask.addParam( "redirect_uri", KakaoTokenManager.getInstance().getRedirectUri() );
		tokenTask.addParam( "code", KakaoTokenManager.getInstance().getAuthCode() );

		singleExecutor.execute( tokenTask );
	}

	/**
	 * Wraps a parameter request: forwards start and results, turns a first 401 into a
	 * refresh-and-resend, and caches some response data by path.
	 */
	static final class ParamsRequestHandler extends KakaoResponseHandler {
		final KakaoResponseHandler handler;
		final boolean retryOnAuthFail;
		final KakaoTask.HttpMethod method;
		final String path;
		final ArrayList params;

		ParamsRequestHandler( Context context, KakaoResponseHandler handler, boolean retryOnAuthFail, KakaoTask.HttpMethod method, String path, ArrayList params ) {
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
			// The start is posted to the caller as message 0, so its onStart runs on the caller
			// handler's thread.
			handler.sendMessage( Message.obtain( handler, 0 ) );
		}

		@Override
		protected void onFailure( int httpStatus, int kakaoStatus, JSONObject result ) {
			if ( httpStatus == 401 ) {
				// retryOnAuthFail holds the reRequestAfterTokenRefresh argument: false means a
				// first attempt, which may refresh; true means the resend already failed, so
				// tokens are cleared and the 401 is reported.
				if ( !retryOnAuthFail ) {
					KakaoTaskManager.requestWithParams( method, path, handler, params );
				} else {
					KakaoTokenManager.getInstance().clearTokens();
					handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
				}
			} else {
				handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
			}
		}

		@Override
		protected void onSuccess( int httpStatus, int kakaoStatus, JSONObject result ) {
			// Paths are compared as strings with freshly built ones, so these side effects apply
			// only when the caller built the path the same way.
			if ( path.equals( UriManager.buildJsonPath( "users", "me" ) ) ) {
				if ( result.has( "domain" ) ) {
					SharedUtil.getInstance().saveDomain( result.optString( "domain" ) );
				}
				if ( result.has( "caching_interval" ) ) {
					SharedUtil.getInstance().saveString( "CachingInterval_1.1.8", result.optString( "caching_interval" ) );
				}
			} else if ( path.equals( UriManager.buildRootJsonPath( "friends" ) ) || path.equals( UriManager.buildJsonPath( "story", "friends" ) ) ) {
				try {
					// If sorting fails the error is logged and the unsorted result is passed on;
					// only the root friends list is saved.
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

	/**
	 * Bitmap and file wrappers follow the same 401 rule as ParamsRequestHandler but do not
	 * override onStart, so no start message reaches the caller.
	 */
	static final class BitmapRequestHandler extends KakaoResponseHandler {
		final boolean retryOnAuthFail;
		final KakaoTask.HttpMethod method;
		final String path;
		final KakaoResponseHandler handler;
		final Bitmap bitmap;

		BitmapRequestHandler( Context context, boolean retryOnAuthFail, KakaoTask.HttpMethod method, String path, KakaoResponseHandler handler, Bitmap bitmap ) {
			super( context );
			this.retryOnAuthFail = retryOnAuthFail;
			this.method = method;
			this.path = path;
			this.handler = handler;
			this.bitmap = bitmap;
		}

		@Override
		protected void onFailure( int httpStatus, int kakaoStatus, JSONObject result ) {
			if ( httpStatus == 401 ) {
				if ( !retryOnAuthFail ) {
					KakaoTaskManager.requestBitmap( method, path, handler, bitmap );
				} else {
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

	static final class FileRequestHandler extends KakaoResponseHandler {
		final boolean retryOnAuthFail;
		final KakaoTask.HttpMethod method;
		final String path;
		final KakaoResponseHandler handler;
		final File file;

		FileRequestHandler( Context context, boolean retryOnAuthFail, KakaoTask.HttpMethod method, String path, KakaoResponseHandler handler, File file ) {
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

	/**
	 * Parks a request while its token is refreshed; the first non-null of params, bitmap and file
	 * decides how the request is resent.
	 */
	static final class TokenRefreshHandler extends KakaoResponseHandler {
		final KakaoResponseHandler handler;
		final ArrayList params;
		final KakaoTask.HttpMethod method;
		final String path;
		final Bitmap bitmap;
		final File file;

		TokenRefreshHandler( Context context, KakaoResponseHandler handler, ArrayList params, KakaoTask.HttpMethod method, String path, Bitmap bitmap, File file ) {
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
			// A 400 from the token endpoint is passed to the caller; any other failure still
			// resends the original request as a retry, so its own outcome reaches the caller.
			case 400:
				handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
				break;
			default:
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
			// optString yields an empty string for a missing key; an empty refresh token keeps the
			// previous one, while the access token is always replaced.
			String accessToken = result.optString( "access_token" );
			String refreshToken = result.optString( "refresh_token" );
			KakaoTokenManager.getInstance().setAccessToken( accessToken );
			if ( !TextUtils.isEmpty( refreshToken ) ) {
				KakaoTokenManager.getInstance().setRefreshToken( refreshToken );
			}
			KakaoTokenManager.getInstance().notifyTokenListener();
			// Tokens are stored before resending, so request reads the new access token; with no
			// payload, as when a params call had null params, the token response itself is
			// reported as success with kakaoStatus 0.
			if ( params != null ) {
				KakaoTaskManager.request( method, path, handler, params, true );
			} else if ( bitmap != null ) {
				KakaoTaskManager.requestWithBitmap( method, path, handler, bitmap, true );
			} else if ( file != null ) {
				KakaoTaskManager.requestWithFile( method, path, handler, file, true );
			} else {
				handler.sendMessage( Message.obtain( handler, 1, httpStatus, 0, result ) );
			}
		}
	}

	/**
	 * Handles the authorization-code exchange: stores returned tokens as TokenRefreshHandler does,
	 * and after forwarding either result asks SharedUtil to remove the saved authorization code.
	 */
	static final class AccessTokenHandler extends KakaoResponseHandler {
		final KakaoResponseHandler handler;

		AccessTokenHandler( Context context, KakaoResponseHandler handler ) {
			super( context );
			this.handler = handler;
		}

		@Override
		public void onStart() {
			super.onStart();
			// Calls the caller's onStart directly instead of posting message 0 as
			// ParamsRequestHandler does.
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
			SharedUtil.getInstance().removeAuthorizationCode();
		}

		@Override
		public void onFailure( int httpStatus, int kakaoStatus, JSONObject result ) {
			handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
			SharedUtil.getInstance().removeAuthorizationCode();
		}
	}
}
