/*
 * Lazily creates one shared instance through double-checked locking on a volatile field; the class
 * holds no other state.
 */
package com.kakao.api;

public class KakaoPaymentService {
	private static volatile KakaoPaymentService instance = null;

	public static KakaoPaymentService getInstance() {
		if ( instance == null ) {
			synchronized ( KakaoPaymentService.class ) {
				if ( instance == null ) {
					instance = new KakaoPaymentService();
				}
			}
		}
		return instance;
	}
}
