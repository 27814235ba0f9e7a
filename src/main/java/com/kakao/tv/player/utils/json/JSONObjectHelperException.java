/*
 * Checked exception that the JSON helpers use to report a read or conversion failure, optionally
 * wrapping its cause.
 */
package com.kakao.tv.player.utils.json;

public class JSONObjectHelperException extends Exception {
    public JSONObjectHelperException() {
        super();
    }

    public JSONObjectHelperException(String msg) {
        super(msg);
    }

    public JSONObjectHelperException(Exception e) {
        super(e);
    }
}
