/*
 * Receives an open error as a class name and a message string.
 */
package com.kakao.tv.player.listener;

public interface OpenErrorListener {
    void onOpenError(String className, String message);
}
