/*
 * Holds OAuth tokens, the authorization code and client credentials in memory for
 * KakaoTaskManager, with one lazily created shared instance through double-checked locking.
 * Setters change values silently; callers invoke notifyTokenListener afterwards, and clearTokens
 * nulls both tokens, clears SharedUtil storage and notifies.
 */
package com.kakao.api;

import android.text.TextUtils;

public class KakaoTokenManager {
	private static volatile KakaoTokenManager instance = null;

	private String accessToken;
	private String refreshToken;
	private String authCode;
	private String clientId;
	private String clientSecret;
	private String redirectUri;

	private KakaoTokenListener tokenListener;

	private KakaoTokenManager() {
	}

	public static KakaoTokenManager getInstance() {
		if ( instance == null ) {
			synchronized ( KakaoTokenManager.class ) {
				if ( instance == null ) {
					instance = new KakaoTokenManager();
				}
			}
		}
		return instance;
	}

	public boolean hasTokens() {
		// True only when both tokens are non-empty; an access token alone does not count.
		return !TextUtils.isEmpty( accessToken ) && !TextUtils.isEmpty( refreshToken );
	}

	public void setAccessToken( String accessToken ) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setRefreshToken( String refreshToken ) {
		this.refreshToken = refreshToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	/**
	 * Like the single setters, this does not notify the listener.
	 */
	public void setTokens( String token, String refreshToken ) {
		accessToken = token;
		this.refreshToken = refreshToken;
	}

	public void setAuthCode( String authCode ) {
		this.authCode = authCode;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setClientId( String clientId ) {
		this.clientId = clientId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientSecret( String clientSecret ) {
		this.clientSecret = clientSecret;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setRedirectUri( String redirectUri ) {
		this.redirectUri = redirectUri;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public void setTokenListener( KakaoTokenListener listener ) {
		tokenListener = listener;
	}

	public void notifyTokenListener() {
		// Passes the values held right now, so it must be called after the tokens are updated.
		if ( tokenListener != null ) {
			tokenListener.onTokenChanged( accessToken, refreshToken );
		} else {
			Logger.getInstance().error( "KakaoTokenListener is not set. See Kakao.setTokenListener(KakaoTokenListener)" );
		}
	}

	/**
	 * Fields are nulled before notifying, so the listener receives null for both tokens.
	 */
	public void clearTokens() {
		accessToken = null;
		refreshToken = null;
		SharedUtil.getInstance().clear();
		notifyTokenListener();
	}

	public void signOut() {
		clearTokens();
	}
}
