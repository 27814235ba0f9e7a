/*
 * Unchecked exception carrying only a message, used for unsupported ad requests.
 */
package com.kakao.tv.player.ad.exception;

public class MonetAdException extends RuntimeException {

    public MonetAdException(String message) {
        super(message);
    }
}
