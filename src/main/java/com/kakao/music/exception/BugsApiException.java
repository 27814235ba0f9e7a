package com.kakao.music.exception;

import org.json.JSONObject;

/**
 * A failed call to the music API of the old client: the server's result code (or -1 when the
 * request itself failed), its message and, when the server answered, its error body.
 */
public class BugsApiException extends Exception {

    public final int code;

    private final JSONObject json;

    public BugsApiException(int code, String message) {
        this(code, message, null);
    }

    public BugsApiException(int code, String message, JSONObject json) {
        super(message);
        this.code = code;
        this.json = json;
    }

    public int getErrorCode() {
        return code;
    }

    /** The server's error body, or null when the request itself failed. */
    public JSONObject getJson() {
        return json;
    }
}
