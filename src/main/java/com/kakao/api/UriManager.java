/*
 * Builds SDK URLs by joining a KakaoConfig base URL with a path, plus helpers that form paths with
 * leading slashes.
 */
package com.kakao.api;

public class UriManager {

    static String buildAuthUrl(String urlPathSegment) {
        return String.format("%s%s", KakaoConfig.apiUrl, urlPathSegment);
    }

    static String buildApiUrl(String path) {
        return String.format("%s%s", KakaoConfig.authUrl, path);
    }

    static String buildWebUrl(String path) {
        return String.format("%s%s", KakaoConfig.storyUrl, path);
    }

    static String buildOAuthTokenUrl() {
        return buildApiUrl(buildPath("oauth", "token"));
    }

    /**
     * Example: ("users", "me") gives "/users/me.json".
     */
    public static String buildJsonPath(String basePath, String apiName) {
        return String.format("/%s/%s.%s", basePath, apiName, "json");
    }

    /**
     * Example: "friends" gives "/friends.json".
     */
    public static String buildRootJsonPath(String apiName) {
        return String.format("/%s.%s", apiName, "json");
    }

    /**
     * Example: ("oauth", "token") gives "/oauth/token", which buildOAuthTokenUrl uses.
     */
    public static String buildPath(String basePath, String apiName) {
        return String.format("/%s/%s", basePath, apiName);
    }
}
