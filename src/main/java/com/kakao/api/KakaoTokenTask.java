/*
 * Turns the HTTP response of a token request into Messages sent to the task's handler.
 * handleResponse routes 200 and 400 to handleEntity and reports any other status at once as a
 * failure. handleEntity reads and parses the JSON body and shuts down the shared httpClient's
 * connection manager. It then reports success with the JSON, or a failure whose result status
 * tells an invalid grant (-400, after clearing stored tokens) from other errors (-500).
 */
package com.kakao.api;

import android.os.Message;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class KakaoTokenTask extends KakaoPostTask {

    public KakaoTokenTask(KakaoResponseHandler handler) {
        super(handler);
    }

    // Messages: what 1 = success, 2 = failure; arg1 = HTTP status, arg2 = result status
    @Override
    protected void handleResponse(HttpResponse response) {
        int statusCode = response.getStatusLine().getStatusCode();
        switch (statusCode) {
            // The 200 case has no break and falls through on purpose, so a 400 body is also read,
            // since its JSON "error" field picks the result status in handleEntity.
            case HttpStatus.SC_OK:
                //200
            case HttpStatus.SC_BAD_REQUEST:
                //400
                handleEntity(statusCode, response.getEntity());
                break;

            // Any other status, for example 500, sends failure with result status -500 and no
            // object, without reading the body.
            default:
                handler.sendMessage(Message.obtain(handler, 2, statusCode, -500));
        }
    }

    @Override
    protected void handleEntity(int statusCode, HttpEntity entity) {

        JSONObject json;
        try {
            String response = EntityUtils.toString(entity);
            entity.consumeContent();
            Logger.getInstance().debug("--- response(" + statusCode + ")");

            try {
                json = new JSONObject(response);
            } catch (Exception e) {
                handler.sendMessage(Message.obtain(handler, 2, statusCode, -500,
                        KakaoMessage.unknownError()));
                return;
            } finally {
                // The finally runs even when the catch returns early, so the connection manager is
                // shut down whether or not the body parsed.
                httpClient.getConnectionManager().shutdown();
            }

            if (statusCode == HttpStatus.SC_OK) {
                handler.sendMessage(Message.obtain(handler, 1, statusCode, 0, json));
                return;
            }

            // optString gives "" for a missing key, so a 400 body without "error" takes the -500
            // branch. For invalid_grant, tokens are cleared before the handler is told, so its
            // callback already sees them gone.
            if (json.optString("error").equals("invalid_grant")) {
                json.putOpt("status", -400);
                KakaoTokenManager.getInstance().clearTokens();
                handler.sendMessage(Message.obtain(handler, 2, statusCode, -400, json));
            } else {
                handler.sendMessage(Message.obtain(handler, 2, statusCode, -500, json));
            }
        } catch (Throwable e) {
            // checked I/O and JSON exceptions propagate unchanged
            throw rethrowUnchecked(e);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so the original
     * Throwable is thrown as is, unwrapped, with no throws clause. It never returns; the return
     * type only lets callers write throw so flow analysis ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
