/*
 * Public entry point for push registration that forwards each call to KakaoPushManager. Its
 * constructor creates the manager, so the peekInstance calls here find it already built.
 */
package com.kakao.api;

public class KakaoPushService {
	private static volatile KakaoPushService instance = null;

	public static KakaoPushService getInstance() {
		if ( instance == null ) {
			synchronized ( KakaoPushService.class ) {
				if ( instance == null ) {
					instance = new KakaoPushService();
				}
			}
		}
		return instance;
	}

	private KakaoPushService() {
		KakaoPushManager.getInstance();
	}

	public void registerPushToken( String token, KakaoResponseHandler handler ) {
		Logger.getInstance().debug( "register push token" );
		// The manager checks and wraps the token; an empty one throws there.
		KakaoPushManager.peekInstance().registerToken( token, handler );
	}

	public void unregisterPushToken( KakaoResponseHandler handler ) {
		Logger.getInstance().debug( "unregister push token" );
		KakaoPushManager.peekInstance().unregisterToken( handler );
	}

	public String getPushToken() {
		return KakaoPushManager.peekInstance().getPushToken();
	}
}
