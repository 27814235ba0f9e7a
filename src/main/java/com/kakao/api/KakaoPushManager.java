/*
 * Registers and deregisters a device push token with the server, keeping the last accepted token
 * in memory and under the PUSH_TOKEN key in SharedUtil. Both calls build the same base parameters,
 * push_type plus a device_id that is the lowercase hex MD5 of the token, and POST them through
 * KakaoTaskManager.request. PushRegisterHandler and PushUnregisterHandler change the stored token
 * only when kakaoStatus is 0, then forward the outcome to the caller's handler. getInstance must
 * run before peekInstance, which never creates the manager.
 */
package com.kakao.api;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class KakaoPushManager {
	private static volatile KakaoPushManager instance = null;

	private String pushToken;
	/**
	 * One MessageDigest per thread, since a digest holds state between update and digest; digest()
	 * resets it, so the cached instance can be reused.
	 */
	private ThreadLocal digestHolder = new ThreadLocal();

	private KakaoPushManager() {
		pushToken = SharedUtil.getInstance().getString( "PUSH_TOKEN" );
	}

	public static KakaoPushManager getInstance() {
		if ( instance == null ) {
			synchronized ( KakaoPushManager.class ) {
				if ( instance == null ) {
					instance = new KakaoPushManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Never creates the manager; before getInstance has run it logs an error and returns null.
	 */
	public static KakaoPushManager peekInstance() {
		if ( instance == null ) {
			Logger.getInstance().error( "KakaoPushManager not initialized." );
		}
		return instance;
	}

	public String getPushToken() {
		return pushToken;
	}

	public void setPushToken( String token ) {
		// Storage is written only on change; null always passes the test, so deregistration clears
		// the saved value.
		if ( token == null || !token.equals( pushToken ) ) {
			pushToken = token;
			SharedUtil.getInstance().saveString( "PUSH_TOKEN", pushToken );
		}
	}

	public String getPushType() {
		return "gcm";
	}

	private String computeDeviceId( String pushToken ) {
		String deviceId = null;
		if ( TextUtils.isEmpty( pushToken ) ) {
			Logger.getInstance().warn( "pushToken is empty, must register first." );
		} else {
			// First use on a thread creates the digest; if MD5 is unavailable nothing is cached
			// and md5Hex receives null.
			MessageDigest md = ( MessageDigest ) digestHolder.get();
			if ( md == null ) {
				md = createMessageDigest();
				if ( md != null ) {
					digestHolder.set( md );
				}
			}
			deviceId = md5Hex( md, pushToken );
		}
		return deviceId;
	}

	private MessageDigest createMessageDigest() {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance( "MD5" );
			md.reset();
		}
		catch ( NoSuchAlgorithmException e ) {
			e.printStackTrace();
		}
		return md;
	}

	private String md5Hex( MessageDigest md, String input ) {
		StringBuilder result = new StringBuilder();
		try {
			md.update( input.getBytes() );
			byte[] digest = md.digest();
			// Each byte is masked to 0..255 and printed as two lowercase hex digits, so 16 MD5
			// bytes give 32 characters; byte -1 prints "ff", byte 10 prints "0a".
			for ( int i = 0; i < digest.length; ++i ) {
				result.append( String.format( "%02x", digest[i] & 0xff ) );
			}
		} catch ( Exception e ) {
		}
		// Exceptions, including a null digest, are swallowed, so the result can be empty;
		// buildParams then omits device_id.
		return result.toString();
	}

	private ArrayList buildParams( String pushToken ) {
		ArrayList params = new ArrayList();
		params.add( new BasicNameValuePair( "push_type", getPushType() ) );
		String deviceId = computeDeviceId( pushToken );
		if ( !TextUtils.isEmpty( deviceId ) ) {
			Logger.getInstance().debug( "deviceId : " + deviceId );
			params.add( new BasicNameValuePair( "device_id", deviceId ) );
		} else {
			Logger.getInstance().error( "deviceId is empty." );
		}
		return params;
	}

	public void registerToken( String token, KakaoResponseHandler handler ) {
		// Rejects an empty token by throwing a checked Exception via sneakyThrow, before any
		// request is made.
		if ( TextUtils.isEmpty( token ) ) {
			throw sneakyThrow( new Exception( "push token is invalid during token register." ) );
		}

		// The wrapper carries the token so it is saved only after the server accepts it.
		KakaoResponseHandler responseHandler = new PushRegisterHandler( this, handler.getContext(), handler, token );

		ArrayList params = buildParams( token );
		params.add( new BasicNameValuePair( "push_token", token ) );
		// false marks a first attempt, so a 401 makes KakaoTaskManager refresh the access token
		// and resend once.
		KakaoTaskManager.request( KakaoTask.HttpMethod.Post, UriManager.buildJsonPath( "push", "register" ), responseHandler, params, false );
	}

	public void unregisterToken( KakaoResponseHandler handler ) {
		KakaoResponseHandler responseHandler = new PushUnregisterHandler( this, handler.getContext(), handler );

		// Sends no push_token; device_id comes from the stored token and is omitted if none is
		// stored.
		ArrayList params = buildParams( pushToken );
		KakaoTaskManager.request( KakaoTask.HttpMethod.Post, UriManager.buildJsonPath( "push", "deregister" ), responseHandler, params, false );
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
		// Erasure makes the cast unchecked, so the original exception propagates; the return type
		// only lets callers write throw sneakyThrow(...).
		throw ( T ) thrown;
	}

	static class PushRegisterHandler extends KakaoResponseHandler {
		final KakaoPushManager manager;
		final KakaoResponseHandler handler;
		final String token;

		PushRegisterHandler( KakaoPushManager manager, Context context, KakaoResponseHandler handler, String token ) {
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
			// Only kakaoStatus 0 saves the token; other statuses still report success to the
			// caller.
			if ( kakaoStatus == 0 ) {
				manager.setPushToken( token );
			}
			Logger.getInstance().debug( ( new StringBuilder() ).append( "httpStatus: " ).append( httpStatus ).append( ", kakaoStatus: " ).append( kakaoStatus ).append( ", result: " ).append( result.toString() ).toString() );
			// Codes 1 and 2 match KakaoResponseHandler.handleMessage, which calls onSuccess or
			// onFailure on the wrapped handler.
			handler.sendMessage( Message.obtain( handler, 1, httpStatus, kakaoStatus, result ) );
		}

		@Override
		public void onFailure( int httpStatus, int kakaoStatus, JSONObject result ) {
			Logger.getInstance().debug( ( new StringBuilder() ).append( "httpStatus: " ).append( httpStatus ).append( ", kakaoStatus: " ).append( kakaoStatus ).append( ", result: " ).append( result.toString() ).toString() );
			handler.sendMessage( Message.obtain( handler, 2, httpStatus, kakaoStatus, result ) );
		}
	}

	static class PushUnregisterHandler extends KakaoResponseHandler {
		final KakaoPushManager manager;
		final KakaoResponseHandler handler;

		PushUnregisterHandler( KakaoPushManager manager, Context context, KakaoResponseHandler handler ) {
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
}
