/*
 * Receives the current access and refresh tokens from KakaoTokenManager.notifyTokenListener.
 */
package com.kakao.api;

public interface KakaoTokenListener {

	public void onTokenChanged( String accessToken, String refreshToken );

}
