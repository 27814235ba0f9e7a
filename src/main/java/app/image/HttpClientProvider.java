/*
 * Holds the app's shared OkHttp clients as lazily built static singletons: a default API client, a
 * player client, an upload client, and a short-timeout client for probing a streaming server. Each
 * getter uses double-checked locking on the class over volatile fields, so concurrent first calls
 * build only one client. The init methods assign their field directly. The default, player and
 * upload clients differ in timeouts and in the ClientInterceptor argument, and in debug builds
 * each also gets a reflectively built network interceptor. addAuthHeaders copies a request with
 * extra headers, and createSSLSocketFactory builds TLS trust from a bundled keystore.
 */
package app.image;

import android.content.Context;
import android.util.Pair;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ClientInterceptor;
import com.kakao.music.util.AccessTokenUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.base.UserAgent;
import app.navigation.BuildFlags;
import app.navigation.Logger2;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpClientProvider {
	/**
	 * volatile is what makes the getters' double-checked locking hold: without it, another thread
	 * could see a non-null reference before the client is fully built.
	 */
	public static volatile OkHttpClient defaultClient;
	public static volatile OkHttpClient playerClient;
	public static volatile OkHttpClient uploadClient;
	public static volatile OkHttpClient streamingTestClient;
	
	
	public static void initDefaultClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// Keeps at most 2 idle connections, each evicted after 30 seconds idle; connects time out
		// at 5 s and reads at 10 s.
		ConnectionPool connectionPool = new ConnectionPool(2, 30, TimeUnit.SECONDS);
        builder.connectionPool(connectionPool);
		builder.connectTimeout(5 * 1000, TimeUnit.MILLISECONDS);
		builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);
		// The argument differs per client: 1 here, 3 for the player client and 2 for upload.
		ClientInterceptor clientInterceptor = new ClientInterceptor(1);
	    builder.addInterceptor(clientInterceptor);
		
		// Add Flipper network interceptor if available
		if (BuildFlags.isDebug) {
			addFlipperInterceptor(builder);
		}

		defaultClient = builder.build();
	}

	/**
	 * Builds the interceptor through reflection, so this class has no compile-time dependency on
	 * the Flipper classes; the constructor is matched by exact signature, plugin plus boolean.
	 */
	public static void addFlipperInterceptor(OkHttpClient.Builder builder) {
		try {
			Object networkPlugin = MusicApplication.getFlipperNetworkPlugin();
			// With no plugin the builder is left unchanged.
			if (networkPlugin != null) {
				// Create FlipperOkhttpInterceptor via reflection
				Class<?> flipperClass = Class.forName("com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor");
				Class<?> pluginClass = Class.forName("com.facebook.flipper.plugins.network.NetworkFlipperPlugin");
				Object interceptor = flipperClass.getConstructor(pluginClass, boolean.class)
						.newInstance(networkPlugin, true);
				
				// Add the interceptor to the builder
				builder.addInterceptor((Interceptor) interceptor);
			}
		} catch (Exception e) {
			// Any failure here, such as a class missing at runtime or a failed cast, is only
			// logged, so client construction goes on without the interceptor.
			Logger2.e("Failed to add Flipper interceptor: " + e.getMessage());
		}
	}

	/**
	 * Returns a copy of the chain's request with User-Agent and accessToken headers; the caller
	 * must pass it to chain.proceed itself. addHeader appends, so a request that already has these
	 * names ends up with two values each.
	 */
	public static Request addAuthHeaders(Interceptor.Chain chain) {
		String access_token = AccessTokenUtils.getAccessToken();
		final Request original = chain.request();

		Request.Builder requestBuilder = original.newBuilder()
				.addHeader("User-Agent", UserAgent.getInstance().getUserAgent())
				.addHeader("accessToken", access_token)
				.method(original.method(), original.body());

		return requestBuilder.build();
	}

	public static void initPlayerClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		ConnectionPool connectionPool = new ConnectionPool(2, 30, TimeUnit.SECONDS);
        builder.connectionPool(connectionPool);
		builder.connectTimeout(5 * 1000, TimeUnit.MILLISECONDS);
		builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);
		builder.followRedirects(true);
		ClientInterceptor clientInterceptor = new ClientInterceptor(3);
		// Adding to the mutable list from interceptors() has the same effect as addInterceptor.
		builder.interceptors().add(clientInterceptor);
		
		// Add Flipper network interceptor if available
		if (BuildFlags.isDebug) {
			addFlipperInterceptor(builder);
		}
		playerClient = builder.build();
	}

	/**
	 * Loads a BKS keystore from a raw resource and builds a trust manager whose anchors are that
	 * store's certificates. It wraps the manager in a TLS SSLContext and returns the factory and
	 * trust manager together, the pair OkHttp's sslSocketFactory(factory, trustManager) takes.
	 * Security or IO failures are logged and yield null.
	 */
	public static Pair<javax.net.ssl.SSLSocketFactory,X509TrustManager> createSSLSocketFactory() {
		try {
			Context ctx = MusicApplication.getInstance();
			String KEY_STORE_TYPE_BKS = "BKS";
			String KEY_STORE_PASSWORD = "KEYSTORE_PASSWORD";
			KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE_BKS);
			InputStream inputStream = ctx.getResources().openRawResource(R.raw.kamu20221017_0);
			keyStore.load(inputStream, KEY_STORE_PASSWORD.toCharArray());
			inputStream.close();
			TrustManagerFactory trustManagerFactory =
					TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);

			TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
			// Exactly one X509 trust manager is required; any other result throws
			// IllegalStateException, which the catch below doesn't handle, so it reaches the
			// caller.
			if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
				throw new IllegalStateException("Unexpected default trust managers:"
						+ Arrays.toString(trustManagers));
			}
			X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// Null key managers mean no client certificate is offered; a null random source uses
			// the default.
			sslContext.init(null, new TrustManager[] { trustManager }, null);
			javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
			return new Pair<>(sslSocketFactory, trustManager);
		} catch (GeneralSecurityException | IOException e) {
			Logger2.e(e);
		}
		return null;
	}

	public static void initUploadClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		ConnectionPool connectionPool = new ConnectionPool(2, 30, TimeUnit.SECONDS);
        builder.connectionPool(connectionPool);
		builder.connectTimeout(5 * 1000, TimeUnit.MILLISECONDS);
		// Upload allows 30 s for both reads and writes, longer than the 10 s read limit of the
		// other clients.
		builder.readTimeout(30000, TimeUnit.MILLISECONDS);
		builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
		ClientInterceptor clientInterceptor = new ClientInterceptor(2);
		builder.addInterceptor(clientInterceptor);
		
		// Add Flipper network interceptor if available
		if (BuildFlags.isDebug) {
			addFlipperInterceptor(builder);
		}

		uploadClient = builder.build();
	}

	public static OkHttpClient getInstance(){
		// The outer check skips locking once the client exists; the inner check stops a thread
		// that waited on the lock from building a second client.
		if (defaultClient == null) {
			synchronized (HttpClientProvider.class) {
				if (defaultClient == null) {
					HttpClientProvider.initDefaultClient();
				}
			}
		}
		return defaultClient;
	}
	public static OkHttpClient getPlayerInstance(){
		if (playerClient == null) {
			synchronized (HttpClientProvider.class) {
				if (playerClient == null) {
					HttpClientProvider.initPlayerClient();
				}
			}
		}
		return playerClient;
	}

	public static OkHttpClient getStreamingServerTestInstance(){
		if (streamingTestClient == null) {
			synchronized (HttpClientProvider.class) {
				if (streamingTestClient == null) {
					OkHttpClient.Builder builder = new OkHttpClient.Builder();
					// A tiny pool (1 idle connection, 1 s keep-alive) and 100 ms timeouts make a
					// probe fail fast; this client gets no ClientInterceptor or debug interceptor.
					ConnectionPool connectionPool = new ConnectionPool(1, 1, TimeUnit.SECONDS);
					builder.connectionPool(connectionPool);
					builder.connectTimeout(100, TimeUnit.MILLISECONDS);
					builder.readTimeout(100, TimeUnit.MILLISECONDS);
					streamingTestClient = builder.build();
				}
			}
		}
		return streamingTestClient;
	}

	public static OkHttpClient getUploadInstance(){
		if(uploadClient == null){
			synchronized(HttpClientProvider.class){
				if(uploadClient == null){
					HttpClientProvider.initUploadClient();
				}
			}
		}
		return uploadClient;
	}
}
