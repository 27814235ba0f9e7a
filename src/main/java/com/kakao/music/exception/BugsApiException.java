package com.kakao.music.exception;

/**
 * A failed call to the music API of the old client: the server's result code (or -1 when the
 * request itself failed) and its message.
 */
public class BugsApiException extends Exception {

    public final int code;

    public BugsApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
