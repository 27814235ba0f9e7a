package com.kakao.api;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Holds the push token, which is persisted under "PUSH_TOKEN", and sends register and deregister
 * calls keyed by an MD5 device id.
 */
class KakaoPushManager {
	private static volatile KakaoPushManager instance = null;

	private String pushToken;
	/**
	 * MessageDigest is not thread-safe, so each thread keeps its own instance.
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
	 * Returns null, and only logs an error, if getInstance() has never been called.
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
		// A null token is always written through to clear the stored value. Any other token is
		// written only when it differs from the current one.
		if ( token == null || !token.equals( pushToken ) ) {
			pushToken = token;
			SharedUtil.getInstance().saveString( "PUSH_TOKEN", pushToken );
		}
	}

	public String getPushType() {
		return "gcm";
	}

	/**
	 * Returns null for an empty token. Otherwise returns the lowercase hex MD5 of the token.
	 */
	private String computeDeviceId( String pushToken ) {
		String deviceId = null;
		if ( TextUtils.isEmpty( pushToken ) ) {
			Logger.getInstance().warn( "pushToken is empty, must register first." );
		} else {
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

	/**
	 * Any exception, including a null digest, is swallowed, so the result can be an empty string.
	 */
	private String md5Hex( MessageDigest md, String input ) {
		StringBuilder result = new StringBuilder();
		try {
			md.update( input.getBytes() );
			byte[] digest = md.digest();
			for ( int i = 0; i < digest.length; ++i ) {
				// Masking keeps the byte unsigned, so byte -1 becomes "ff". A 16-byte MD5 digest
				// yields 32 characters.
				result.append( String.format( "%02x", digest[i] & 0xff ) );
			}
		} catch ( Exception e ) {
		}
		return result.toString();
	}

	/**
	 * push_type is always sent. device_id is left out when it cannot be computed, and the request
	 * still goes ahead.
	 */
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
		// The checked Exception escapes undeclared, so callers see it without a throws clause.
		if ( TextUtils.isEmpty( token ) ) {
			throw sneakyThrow( new Exception( "push token is invalid during token register." ) );
		}

		// handler must be non-null. The token is stored only after the server confirms the
		// registration.
		KakaoResponseHandler responseHandler = new KakaoPushManager$2( this, handler.getContext(), handler, token );

		ArrayList params = buildParams( token );
		params.add( new BasicNameValuePair( "push_token", token ) );
		KakaoTaskManager.request( KakaoTask.HttpMethod.Post, UriManager.buildJsonPath( "push", "register" ), responseHandler, params, false );
	}

	public void unregisterToken( KakaoResponseHandler handler ) {
		KakaoResponseHandler responseHandler = new KakaoPushManager$3( this, handler.getContext(), handler );

		// Uses the stored token, so when nothing is registered device_id is omitted.
		ArrayList params = buildParams( pushToken );
		KakaoTaskManager.request( KakaoTask.HttpMethod.Post, UriManager.buildJsonPath( "push", "deregister" ), responseHandler, params, false );
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
		// Callers write "throw sneakyThrow(...)" so the compiler treats the path as ending. The
		// cast is unchecked, so any Throwable passes through.
		throw ( T ) thrown;
	}
}
