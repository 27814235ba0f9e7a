// Sign-in stand-in: how the stand-in's calls reach the sign-in server (the replacement server in
// stubs/server, through the JVM's http proxy). Calls run on one background thread; their results
// go back on the main thread, as the SDK's callbacks do.
package com.kakao.sdk.common.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kakao.sdk.common.model.ApiError;
import com.kakao.sdk.common.model.ApiErrorCause;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function2;

import sdk.KakaoSdkManager;

public final class SignInHttp {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "sign-in");
        t.setDaemon(true);
        return t;
    });

    private SignInHttp() {
    }

    /** Runs work off the main thread and hands (result, null) or (null, error) to callback on it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void enqueue(Callable<T> work, Function2 callback) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Object result = null;
            Throwable error = null;
            try {
                result = work.call();
            } catch (Throwable t) {
                error = t;
            }
            Object r = result;
            Throwable e = error;
            main.post(() -> callback.invoke(r, e));
        });
    }

    /**
     * One call to the sign-in server: host "kauth" or "kapi" of the hosts given to init, a
     * form body for POST (null for GET), the access token if any. 401 → InvalidToken.
     */
    public static JsonObject call(String method, boolean authHost, String path, String form, String accessToken) {
        if (KakaoSdkManager.hosts == null) throw new ClientError(ClientErrorCause.Unknown, "sign-in SDK is not set up");
        String host = authHost ? KakaoSdkManager.hosts.getKauth() : KakaoSdkManager.hosts.getKapi();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + host + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("KA", KakaoSdkManager.applicationContextInfo.getKaHeader());
            if (accessToken != null) c.setRequestProperty("Authorization", "Bearer " + accessToken);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            String body = read(code >= 400 ? c.getErrorStream() : c.getInputStream());
            if (code == 401) throw new ApiError(code, ApiErrorCause.InvalidToken, body);
            if (code >= 400) throw new ApiError(code, ApiErrorCause.Unknown, body);
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (IOException e) {
            throw new ClientError(ClientErrorCause.Unknown, String.valueOf(e));
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            i.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
