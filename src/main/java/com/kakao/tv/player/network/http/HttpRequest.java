/*
 * Describes one HTTP call (URL, headers, form params or a string body, method, cancel flag and
 * tag) and performs it synchronously with HttpURLConnection. Builder collects the fields, with GET
 * as the default method, and build hands them to a new instance. request then opens the
 * connection, applies the timeouts, headers and TLS socket factory, writes a body for PATCH, POST
 * and PUT, logs an equivalent curl command and passes the connection to Response.createResponse.
 * Request calls request from its run method after checking the cancel flag.
 */
package com.kakao.tv.player.network.http;

import static com.kakao.tv.player.network.common.NetworkConstants.CONNECTION_TIME_OUT_MS;
import static com.kakao.tv.player.network.common.NetworkConstants.READ_TIME_OUT_MS;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.kakao.tv.player.network.Response;
import com.kakao.tv.player.network.common.HttpMethod;
import com.kakao.tv.player.utils.PlayerLog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpRequest {
    /**
     * Built once when the class loads from the http.agent system property, the OS release, the API
     * level and the device model. It is then added to every request as User-Agent.
     */
    public static final String USER_AGENT = new StringBuilder().append(System.getProperty("http.agent")).append("; Android ").append(Build.VERSION.RELEASE).append("; API ").append(Build.VERSION.SDK_INT).append("; ").append(Build.MODEL).append("; Monet-Android").append("; ").append("kakaotv-player 2.1.1").toString();
    public static final HostnameVerifier ALLOW_ALL_HOSTNAMES = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

    public static final TrustManager[] TRUST_ALL_MANAGERS = new TrustManager[]{new X509TrustManager() {
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }};
    public String url;
    /**
     * Must be non-null before addHeader, addHeaders or request is called. build supplies the
     * Builder's own map.
     */
    public HashMap headers;
    public Map<String, String> params;
    public String bodyString;
    public HttpMethod method;
    public boolean canceled;
    public String tag;

    /**
     * Writes into the map shared with the Builder that built this request, so both see the same
     * entries.
     */
    public void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public void addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
    }

    /**
     * Only logs the reason. Request calls it with a cancel or error label, and it releases
     * nothing.
     */
    public void finish(String finishType) {
        PlayerLog.i(finishType);
    }

    /**
     * Non-empty params take precedence over bodyString. Each pair is URL-encoded as UTF-8 and
     * followed by '&', so {q: "a b"} becomes "q=a+b&" with the trailing separator kept. With no
     * params and an empty or null bodyString it returns null, and request then sends no body.
     */
    public byte[] getBody() throws UnsupportedEncodingException {
        if (this.params != null && this.params.size() > 0) {
            Map<String, String> params = this.params;
            StringBuilder encodedBody = new StringBuilder();

            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    encodedBody.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    encodedBody.append('=');
                    encodedBody.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    encodedBody.append('&');
                }

                return encodedBody.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException exception) {
                throw new RuntimeException("Encoding not supported: " + "UTF-8", exception);
            }
        } else {
            if (!TextUtils.isEmpty(this.bodyString)) {
                return this.bodyString.getBytes("UTF-8");
            }

            return null;
        }
    }

    /**
     * A body built from params is sent as form data, and a body from bodyString is sent as JSON.
     */
    public String getBodyContentType() {
        if (this.params != null && this.params.size() > 0) {
            return "application/x-www-form-urlencoded;charset=utf-8";
        }
        return "application/json;charset=utf-8";
    }

    public String getBodyString() {
        return this.bodyString;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public HttpMethod getMethod() {
        return this.method;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public String getTag() { return this.tag; }

    public String getUrl() {
        return this.url;
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    public Response request() throws IOException {

        String url = this.getUrl();

        PlayerLog.i("request url : " + url);

        // Each call puts User-Agent into the shared header map again. The put overwrites, so
        // repeated calls leave one entry.
        this.addHeader("User-Agent", USER_AGENT);

        URL u = new URL(url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) u.openConnection();
        // Copies the process-wide redirect default onto this connection.
        httpURLConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        httpURLConnection.setConnectTimeout(CONNECTION_TIME_OUT_MS);
        httpURLConnection.setReadTimeout(READ_TIME_OUT_MS);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setDoInput(true);

        if ("https".equals(u.getProtocol())) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;

            // Passing null key and trust managers gives a TLS context with the default managers,
            // and each HTTPS connection gets a fresh socket factory from it. A setup failure
            // surfaces as an IOException carrying the original message.
            SSLContext sslCtx = null;
            try {
                sslCtx = SSLContext.getInstance("TLS");
                sslCtx.init(null, null, new SecureRandom());
            } catch (GeneralSecurityException e) {
                throw new IOException(e.getMessage());
            }

            httpsURLConnection.setSSLSocketFactory(sslCtx.getSocketFactory());
        }

        // Headers are added before setRequestMethod and before any body is written, because
        // request properties can only be set before the connection starts.
        for (String key : this.getHeaders().keySet()) {
            PlayerLog.i(key + " : " + this.getHeaders().get(key));
            httpURLConnection.addRequestProperty(key, this.getHeaders().get(key));
        }

        httpURLConnection.setRequestMethod(this.getMethod().getRequestMethod());
        byte[] bytes;

        // Only PATCH, POST and PUT can carry a body, and other methods fall through with no
        // output. A null body also skips setDoOutput and Content-Type.
        switch (this.getMethod()) {
            case PATCH:
            case POST:
            case PUT:
                bytes = this.getBody();
                if (bytes != null) {
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.addRequestProperty("Content-Type", this.getBodyContentType());
                    // getOutputStream connects the connection, so the later connect call has no
                    // further effect for requests with a body.
                    DataOutputStream out = new DataOutputStream(httpURLConnection.getOutputStream());
                    try {
                        out.write(bytes);
                        out.close();
                    } catch (IOException e) {
                        // On a write failure the stream is closed and the connection dropped
                        // before the original exception is rethrown.
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                        httpURLConnection.disconnect();
                        throw e;
                    }
                }
        }


        // Builds a curl command line for the log only. It always shows a Content-Type header, JSON
        // when there are no params, even for GET. It shows bodyString with escaped double quotes
        // but never the form params.
        StringBuilder b = new StringBuilder();
        b.append("curl -s -X ").append(httpURLConnection.getRequestMethod()).append(" \"").append(httpURLConnection.getURL().toString()).append("\" ");

        b.append("-H \"").append("Content-Type: ").append(this.getBodyContentType()).append("\" ");

        if (!headers.isEmpty()) {
            Iterator it = headers.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                b.append("-H \"").append(key).append(": ").append((String) headers.get(key)).append("\" ");
            }
        }

        if (!TextUtils.isEmpty(bodyString)) {
            b.append("-d \"").append(bodyString.replaceAll("\"", "\\\\\"")).append("\" ");
        }

        PlayerLog.i(b.toString());

        // Opens the connection when no body was written. Response.createResponse then reads the
        // status, headers and body from it.
        httpURLConnection.connect();

        return Response.createResponse(httpURLConnection);
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setTag(String tag) { this.tag = tag; }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Entry point for building. The url is fixed here and cannot be changed on the Builder.
     */
    public static HttpRequest.Builder builder(String url) {
        return new HttpRequest.Builder(url);
    }

    public static final class Builder {
        public final String url;
        public HashMap headers;
        public HashMap params;
        public String bodyString;
        public HttpMethod method;
        public String tag;

        /**
         * Starts with empty header and params maps, a null body and GET, so calling build with
         * nothing else set gives a bodyless GET.
         */
        public Builder(String url) {
            this.headers = new HashMap();
            this.params = new HashMap();
            this.bodyString = null;
            this.method = HttpMethod.GET;
            this.url = url;
        }

        /**
         * A null pair is ignored, and a null map is replaced before the put.
         */
        public HttpRequest.Builder addHeader(Pair<String, String> header) {
            if (header == null) {
                return this;
            } else {
                if (this.headers == null) {
                    this.headers = new HashMap();
                }

                this.headers.put(header.first, header.second);
                return this;
            }
        }

        public HttpRequest.Builder bodyString(String bodyString) {
            this.bodyString = bodyString;
            return this;
        }

        public HttpRequest build() {
            HttpRequest request = new HttpRequest();
            request.setCanceled(false);
            request.setUrl(this.url);
            // The header and params maps are handed over as the same instances, so changes made on
            // the Builder after build still reach this request.
            request.headers = this.headers;
            request.setParams(this.params);
            request.setBodyString(this.bodyString);
            request.setMethod(this.method);
            request.setTag(this.tag);
            return request;
        }

        /**
         * A non-null map is merged into the existing headers. Null clears all headers added so
         * far.
         */
        public HttpRequest.Builder headers(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            } else {
                this.headers = new HashMap();
            }

            return this;
        }

        public HttpRequest.Builder method(HttpMethod method) {
            this.method = method;
            return this;
        }

        /**
         * Same rule as headers: merge when non-null, clear when null. Any non-empty params make
         * the body form-encoded and override bodyString.
         */
        public HttpRequest.Builder params(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            } else {
                this.params = new HashMap();
            }

            return this;
        }

        public HttpRequest.Builder tag(String tag) {
            this.tag = tag;
            return this;
        }
    }
}
