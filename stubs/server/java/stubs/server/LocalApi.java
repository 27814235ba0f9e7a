// Test-side helper of the replacement API server: starts it and points the app at it by settings
// (the JVM's http proxy and the app's stored server phase), with no host name changed.
package stubs.server;

import android.content.Context;
import android.provider.Settings;

import com.kakao.music.R;
import com.kakao.sdk.auth.TokenManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;

/**
 * Used by the tests and the start command:
 * <ol>
 * <li>{@link #start()}: the server (one per class loader, kept for the run) and the JVM's
 * http.proxyHost / http.proxyPort pointing at it, http.nonProxyHosts empty. OkHttp (Retrofit) and
 * HttpURLConnection (Glide, the sign-in stand-in) follow these properties.</li>
 * <li>{@link #presetPhone(Context)}, before MusicApplication.onCreate: the phone's stored server
 * phase ("key_phase_name" in the preferences named after R.string.app_name, the setting the app's
 * phase switch writes) set to {@link #PHASE}, whose API and web hosts are plain http, so each
 * call goes through the proxy to this server. app.image.ApiUrls reads it once, when it loads.</li>
 * <li>{@link #signedIn(Context, long)}: a sign-in left from an earlier run (a token of the account,
 * issued by the server, in the sign-in stand-in's store).</li>
 * </ol>
 */
public final class LocalApi {
    /** A phase of the app's own switch (sandbox, beta, real) whose hosts are plain http. */
    public static final String PHASE = "sandbox";

    private static ApiServer server;

    private LocalApi() {
    }

    public static synchronized ApiServer start() {
        if (server == null) {
            try {
                server = ApiServer.start(ApiServer.defaultSeed());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
        // The VM name a phone reports: Retrofit and OkHttp then take their Android platform, whose
        // answers are handed to the main thread as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
        return server;
    }

    /** Writes the server phase the app reads at start; call before the Application's onCreate. */
    public static void presetPhone(Context context) {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putString("key_phase_name", PHASE).commit();
        // A phone has its Android id from its first boot; Robolectric's device starts without one.
        if (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c3d9b7f2468");
        }
    }

    /** Leaves the phone signed in with the account kakaoId, as after a login on an earlier run. */
    public static String signedIn(Context context, long kakaoId) {
        ApiServer s = start();
        String token, refresh;
        synchronized (s.store) {
            token = s.store.issueToken(kakaoId);
            refresh = s.store.token(token).get("refreshToken").getAsString();
        }
        context.getSharedPreferences(TokenManager.PREFS, Context.MODE_PRIVATE).edit()
                .putString(TokenManager.KEY_ACCESS_TOKEN, token)
                .putString(TokenManager.KEY_REFRESH_TOKEN, refresh).commit();
        return token;
    }
}
