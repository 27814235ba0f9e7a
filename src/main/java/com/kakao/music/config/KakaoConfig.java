package com.kakao.music.config;

/**
 * The old client's app registration with the Kakao sign-in SDK: its app key (the api_key every
 * music API call and the listen URL carry), client secret and the scheme that opens the app.
 */
public class KakaoConfig {

    private static final String API_KEY = "YOUR_API_KEY";

    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    public static String getApiKey() {
        return API_KEY;
    }

    public static String getToken() {
        return CLIENT_SECRET;
    }

    /** The store the app was installed from, for the user agent; 1 is Google Play. */
    public static String getMarketName(int marketType) {
        return marketType == 1 ? "GooglePlay" : "Unknown";
    }

    public static String getExecScheme() {
        return "kakao" + API_KEY + "://exec";
    }
}
