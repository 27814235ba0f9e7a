/*
 * Turns a finished HttpURLConnection into a Response holding the status code, the headers
 * flattened to one string per name, and the whole body as bytes. createResponse reads the status
 * first, then the headers, then the body. The body comes from the input stream for codes below 400
 * and from the error stream otherwise. getBodyString decodes those bytes with the platform default
 * charset.
 */
package com.kakao.tv.player.network;

import android.text.TextUtils;

import com.kakao.tv.player.utils.PlayerLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Response {
    public HashMap headers;
    public byte[] body;
    public int statusCode;

    public static Response createResponse(HttpURLConnection httpURLConnection) throws IOException {
        if (httpURLConnection == null) {
            throw new NullPointerException("HttpURLConnection must not be null!");
        } else {
            int statusCode;
            try {
                statusCode = httpURLConnection.getResponseCode();
            } catch (IOException exception) {
                String message = exception.getMessage();
                // Only an IOException whose message mentions an authentication challenge is turned
                // into a status. Any other IOException propagates to the caller.
                if (TextUtils.isEmpty(message) || !message.contains("authentication challenge")) {
                    throw exception;
                }

                // an authentication challenge without credentials is reported as 401
                statusCode = 401;
            }

            HashMap headers;
            Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
            if (headerFields != null && headerFields.size() != 0) {
                headers = new HashMap();
                for (String key : headerFields.keySet()) {
                    // HttpURLConnection reports the status line under a null key, so this skips it
                    // along with empty names and the literal name "null".
                    if (TextUtils.isEmpty(key) || TextUtils.equals("null", key)) {
                        continue;
                    }

                    List<String> responseHeader = headerFields.get(key);
                    StringBuilder builder = new StringBuilder();

                    // Several values for one name are joined with " : ", so two Set-Cookie values
                    // a=1 and b=2 become "a=1 : b=2".
                    for (int index = 0; index < responseHeader.size(); ++index) {
                        if (index != 0) {
                            builder.append(" : ");
                        }

                        builder.append(responseHeader.get(index));
                    }

                    headers.put(key, builder.toString());
                }
            } else {
                headers = new HashMap();
            }

            InputStream inputStream;
            try {
                // A 4xx or 5xx response with no error stream gets an empty body instead of
                // failing, and so does any IOException thrown while choosing the stream.
                if (httpURLConnection.getResponseCode() < 400) {
                    inputStream = httpURLConnection.getInputStream();
                } else {
                    inputStream = httpURLConnection.getErrorStream();
                    if (inputStream == null) {
                        inputStream = new ByteArrayInputStream(new byte[0]);
                    }
                }
            } catch (IOException exception) {
                PlayerLog.e(exception);
                inputStream = new ByteArrayInputStream(new byte[0]);
            }

            byte[] body;
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[1024];

                int byteRead;
                // Reads in 1024-byte chunks until the end of the stream. The finally block closes
                // the stream even if a read throws, and the read error then propagates.
                while ((byteRead = inputStream.read(chunk, 0, 1024)) != -1) {
                    buffer.write(chunk, 0, byteRead);
                }

                body = buffer.toByteArray();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            Response response = new Response(0);
            HashMap httpRequestProperties = new HashMap();
            response.statusCode = statusCode;
            response.headers = headers;
            response.body = body;
            return response;
        }
    }

    public byte[] getBody() {
        return this.body;
    }

    /**
     * A null body yields an empty string rather than null.
     */
    public String getBodyString() {
        if (this.body == null) {
            return "";
        } else {
            byte[] body = this.body;
            return new String(body, 0, body.length);
        }
    }

    public Map<String, String> getHeader() {
        return this.headers;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public Response() {
        throw null;
    }

    public Response(int i) {
    }
}
