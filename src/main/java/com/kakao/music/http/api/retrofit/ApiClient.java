/*
 * Lazily builds and caches two Retrofit services for KakaoMusicApi, a regular one with a 10-second
 * read timeout and a migration one with 30 seconds. Both share one OkHttp connection pool and a
 * kind 0 ClientInterceptor, which adds auth headers and retries failed calls. Debug builds also
 * log full bodies and add the Flipper interceptor. The interceptor calls addAuthHeaders on every
 * attempt, so each attempt reads the current access token.
 */
package com.kakao.music.http.api.retrofit;

import app.base.UserAgent;
import app.image.ApiUrls;
import app.image.HttpClientProvider;
import app.navigation.BuildFlags;

import com.google.gson.GsonBuilder;
import com.kakao.music.util.AccessTokenUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static KakaoMusicApi apiService = null;
    public static KakaoMusicApi migrationApiService = null;
    public static ConnectionPool connectionPool = null;

    /**
     * Synchronized on the class, so concurrent first calls build only one service.
     */
    public static synchronized KakaoMusicApi API() {
        if (apiService == null) {
            apiService = createService(10000);
        }
        return apiService;
    }

    public static synchronized KakaoMusicApi MigrationAPI() {
        if (migrationApiService == null) {
            migrationApiService = createService(30000);
        }
        return migrationApiService;
    }

    /**
     * Not synchronized itself; the lazy pool creation depends on both callers holding the class
     * lock.
     */
    public static KakaoMusicApi createService(int readTimeoutMillis) {
        if (connectionPool == null) {
            // The shared pool keeps up to 3 idle connections for 30 seconds each.
            connectionPool = new ConnectionPool(3, 30L, TimeUnit.SECONDS);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(5000L, TimeUnit.MILLISECONDS).readTimeout((long) readTimeoutMillis, TimeUnit.MILLISECONDS).connectionPool(connectionPool).addInterceptor(new ClientInterceptor(0));
        if (BuildFlags.isDebug) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
            HttpClientProvider.addFlipperInterceptor(builder);
        }
        // The base URL is read only when a service is built, so a cached service keeps its host;
        // Gson parses dates in the "yyyy-MM-dd HH:mm:ss" pattern.
        return new Retrofit.Builder().baseUrl(ApiUrls.getApiHost()).client(builder.build()).addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create())).build().create(KakaoMusicApi.class);
    }

    public static Request addAuthHeaders(Interceptor.Chain chain) {
        String headerAuth = AccessTokenUtils.getAccessToken();
        Request originalRequest = chain.request();
        // A missing token sends an empty accessToken header rather than none, and addHeader adds
        // to any existing values instead of replacing them.
        Request.Builder requestBuilder = originalRequest.newBuilder().addHeader("User-Agent", UserAgent.getInstance().getUserAgent()).addHeader("accessToken", headerAuth == null ? "" : headerAuth).method(originalRequest.method(), originalRequest.body());
        return requestBuilder.build();
    }
}
