// Emoticon SDK replacement (the SDK's front end can't be had): its set-up object, and the calls
// to the emoticon item server (the signed-in account's emoticon sets, the emoticons' images, the
// use log). The calls are plain http to ITEM_HOST; with the JVM's http proxy set (stubs/server
// LocalApi) they reach the replacement server. Only the members the app calls, and what the
// other replacement classes need.
package com.kakao.emoticon;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.kakao.emoticon.model.EmoticonViewParam;
import com.kakao.emoticon.net.response.Emoticon;

import app.emoticon.net.ApiError;
import config.EmoticonConfig;
import config.ServiceConfig;

public final class KakaoEmoticon {
    public static final String ITEM_HOST = "item.emoticon.example";

    /** Told on the main thread: the result, or null after a failure. */
    public interface Callback<T> {
        void onResult(T result);
    }

    private static ServiceConfig config;
    private static final ExecutorService IO = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> IMAGES = new LruCache<>(64);
    /** The signed-in account's emoticon sets, once fetched; dropped when the session changes. */
    private static List<Emoticon> myEmoticons;

    private KakaoEmoticon() {
    }

    public static void init(EmoticonConfig emoticonConfig) {
        config = emoticonConfig.getEmoticonServiceConfig();
    }

    public static Application getApplication() {
        return config.getApplication();
    }

    /** The account signed in or out: what was fetched for the previous one is dropped. */
    public static synchronized void updateSessionState() {
        myEmoticons = null;
    }

    /** Reports that the emoticon was sent. */
    public static void pushLog(final EmoticonViewParam param) {
        IO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    request("POST", itemUrl("/v1/logs/use"), param.toJsonString());
                } catch (IOException e) {
                    fail(e);
                }
            }
        });
    }

    public static String itemUrl(String path) {
        return "http://" + ITEM_HOST + "/emoticon" + path;
    }

    /** The signed-in account's emoticon sets, in the order the server gives. */
    public static void loadMyEmoticons(final Callback<List<Emoticon>> callback) {
        synchronized (KakaoEmoticon.class) {
            if (myEmoticons != null) {
                callback.onResult(myEmoticons);
                return;
            }
        }
        IO.execute(new Runnable() {
            @Override
            public void run() {
                List<Emoticon> sets = null;
                try {
                    JSONArray items = new JSONObject(new String(request("GET", itemUrl("/v1/items/my"), null),
                            StandardCharsets.UTF_8)).getJSONArray("items");
                    sets = new ArrayList<>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject o = items.getJSONObject(i);
                        sets.add(new Emoticon(o.getString("id"), o.getString("title"), o.getInt("count")));
                    }
                    synchronized (KakaoEmoticon.class) {
                        myEmoticons = sets;
                    }
                } catch (IOException | org.json.JSONException e) {
                    fail(e);
                }
                post(callback, sets);
            }
        });
    }

    /** The emoticon's image, from memory when it was loaded before. */
    public static void loadImage(final EmoticonViewParam param, final Callback<Bitmap> callback) {
        final String url = param.getImageUrl();
        Bitmap cached = IMAGES.get(url);
        if (cached != null) {
            callback.onResult(cached);
            return;
        }
        IO.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    byte[] data = request("GET", url, null);
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        IMAGES.put(url, bitmap);
                    }
                } catch (IOException e) {
                    fail(e);
                }
                post(callback, bitmap);
            }
        });
    }

    private static <T> void post(final Callback<T> callback, final T result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    /** The body of a 2xx answer; an IOException for anything else. */
    private static byte[] request(String method, String url, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setRequestMethod(method);
            String token = config.getIdpToken();
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            c.setRequestProperty("KA", config.getKaHeader());
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            if (code / 100 != 2) {
                final ApiError error = new ApiError(code, String.valueOf(c.getResponseMessage()));
                if (code == 401) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            config.getEmoticonAuthListener().onFail(error);
                        }
                    });
                }
                throw new IOException(error.toString());
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            c.disconnect();
        }
    }

    private static void fail(Exception e) {
        android.util.Log.w("KakaoEmoticon", String.valueOf(e));
    }
}
