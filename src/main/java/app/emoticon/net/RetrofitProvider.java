package app.emoticon.net;

import bj.Retrofit;

import com.google.gson.GsonBuilder;
import com.kakao.emoticon.net.EmoticonAuthInterceptor;

import hh.Intrinsics;

import okhttp3.OkHttpClient;

import cj.GsonConverterFactory;
import yb.ItemApiConfig;

public final class RetrofitProvider {
    public static final RetrofitProvider INSTANCE = new RetrofitProvider();
    public static Retrofit retrofit;

    public final Retrofit getInstance() {
        // Built on the first call and reused afterwards. Lenient Gson tolerates malformed JSON,
        // and every request passes through the auth interceptor.
        if (retrofit == null) {
            retrofit = (new Retrofit.Builder()).baseUrl("https://" + ItemApiConfig.ITEM_API_AUTHORITY).addConverterFactory(GsonConverterFactory.create((new GsonBuilder().setLenient().create()))).client((new OkHttpClient.Builder()).addInterceptor(new EmoticonAuthInterceptor()).build()).build();
        }

        Retrofit instance = retrofit;
        Intrinsics.checkNotNull(instance);
        return instance;
    }
}
