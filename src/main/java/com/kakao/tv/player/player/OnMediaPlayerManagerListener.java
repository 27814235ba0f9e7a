/*
 * Callbacks that MediaPlayerManager2 forwards; onPlayerError receives MediaPlayer's what and extra
 * codes and returns its result to MediaPlayer.
 */
package com.kakao.tv.player.player;

public interface OnMediaPlayerManagerListener {
    void onPrepared();
    void onCompletion();
    void onBufferingUpdate(int percent);
    void onStartBuffering();
    void onStopBuffering();
    boolean onPlayerError(int err, int errAll);
    void hideCover();
    void onVideoSizeChanged(int width, int height);

    void onSeekComplete();
}
