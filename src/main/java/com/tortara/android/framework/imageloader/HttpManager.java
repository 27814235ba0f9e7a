package com.tortara.android.framework.imageloader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.HttpClientBuilder;

import java.io.IOException;

/**
 * The HTTP client the image downloads share: one pooled client (the JVM's proxy settings apply),
 * sending the user agent given to init with each request.
 */
public class HttpManager {

    private static HttpClient client;

    public static synchronized void init(String userAgent) {
        if (client == null) {
            client = HttpClientBuilder.create().useSystemProperties().setUserAgent(userAgent).build();
        }
    }

    public static HttpResponse execute(HttpUriRequest request) throws IOException {
        init("");
        return client.execute(request);
    }
}
