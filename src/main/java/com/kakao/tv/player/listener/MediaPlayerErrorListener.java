/*
 * Reports a media player error as a player identifier and an error code.
 */
package com.kakao.tv.player.listener;

public interface MediaPlayerErrorListener {
    void onMediaPlayerError(int mediaPlayerIdentifier, int errorCode);
}
