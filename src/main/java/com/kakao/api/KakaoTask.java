// Written in place of the v1 Kakao SDK's request task (the SDK is not served): only the members
// its GET/POST/file/token tasks and KakaoTaskManager call.
package com.kakao.api;

import android.os.Message;
import android.text.TextUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * One HTTP call of the SDK, run on an executor: the subclass builds the request from its url and
 * params, the signed-in access token goes along as a bearer header, and the answer reaches the
 * handler as a message (what 0 start, 1 success, 2 failure; arg1 HTTP status, arg2 the answer's
 * "status", obj its JSON). A JSON answer whose status is 0 is a success.
 */
public abstract class KakaoTask implements Runnable {

    public enum HttpMethod {
        Get, Post
    }

    protected final KakaoResponseHandler handler;
    protected String url;
    protected HttpClient httpClient;

    public KakaoTask(KakaoResponseHandler handler) {
        this.handler = handler;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public abstract void addParam(String key, String value);

    protected abstract HttpUriRequest createRequest() throws UnsupportedEncodingException;

    @Override
    public void run() {
        handler.sendMessage(Message.obtain(handler, 0));
        CloseableHttpClient client = HttpClientBuilder.create().useSystemProperties().build();
        httpClient = client;
        try {
            HttpUriRequest request = createRequest();
            String token = KakaoTokenManager.getInstance().getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                request.setHeader("Authorization", "Bearer " + token);
            }
            handleResponse(httpClient.execute(request));
        } catch (Exception e) {
            Logger.getInstance().logThrowable(e);
            handler.sendMessage(Message.obtain(handler, 2, 0, -500, KakaoMessage.unknownError()));
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    protected void handleResponse(HttpResponse response) {
        handleEntity(response.getStatusLine().getStatusCode(), response.getEntity());
    }

    protected void handleEntity(int statusCode, HttpEntity entity) {
        JSONObject json;
        try {
            json = new JSONObject(EntityUtils.toString(entity, "UTF-8"));
        } catch (Exception e) {
            handler.sendMessage(Message.obtain(handler, 2, statusCode, -500, KakaoMessage.unknownError()));
            return;
        }
        int status = json.optInt("status", statusCode == 200 ? 0 : -500);
        handler.sendMessage(Message.obtain(handler, status == 0 && statusCode < 400 ? 1 : 2, statusCode, status, json));
    }
}
