/*
 * Creates and caches the single Retrofit instance used for emoticon API calls.
 */
package app.emoticon.net;

import retrofit2.Retrofit;

import com.google.gson.GsonBuilder;
import com.kakao.emoticon.net.EmoticonAuthInterceptor;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;
import yb.ItemApiConfig;

public final class RetrofitProvider {
    public static final RetrofitProvider INSTANCE = new RetrofitProvider();
    public static Retrofit retrofit;

    public final Retrofit getInstance() {
        if (retrofit == null) {
            // Built on the first call only. It targets https plus the item API authority, parses
            // JSON with a lenient Gson, and sends each request through EmoticonAuthInterceptor.
            retrofit = (new Retrofit.Builder()).baseUrl("https://" + ItemApiConfig.ITEM_API_AUTHORITY).addConverterFactory(GsonConverterFactory.create((new GsonBuilder().setLenient().create()))).client((new OkHttpClient.Builder()).addInterceptor(new EmoticonAuthInterceptor()).build()).build();
        }

        Retrofit instance = retrofit;
        // The field was just assigned if it was null, so this check is expected to pass.
        Intrinsics.checkNotNull(instance);
        return instance;
    }
}
