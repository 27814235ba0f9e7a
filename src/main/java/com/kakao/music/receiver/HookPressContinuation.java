package com.kakao.music.receiver;

import app.player.task.PlaybackManager;
import bolts.Continuation;
import bolts.Task;

/**
 * Acts on the counted headset-hook presses on the main thread: one press plays or stops (as the
 * play/pause key does), two skip to the next track, three go to the previous one.
 */
public final class HookPressContinuation implements Continuation<Integer, Void> {

    public final MediaButtonBroadcastReceiver receiver;

    public HookPressContinuation(MediaButtonBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public Void then(Task<Integer> task) {
        int count = task.getResult() == null ? 0 : task.getResult();
        MediaButtonBroadcastReceiver.pressCount = 0;
        MediaButtonBroadcastReceiver.callbackPending.set(false);
        if (count == 1) {
            if (!PlaybackManager.getInstance().isPlaying() && PlaybackManager.getInstance().isUseStopAction()) {
                PlaybackManager.getInstance().startPlayingToHandler();
            } else {
                PlaybackManager.getInstance().stopPlayingByUser();
            }
        } else if (count == 2) {
            PlaybackManager.getInstance().startPlayingNextSong();
        } else if (count == 3) {
            PlaybackManager.getInstance().startPlayingPrevSong();
        }
        receiver.logger.debug("headset hook pressed " + count + " times");
        return null;
    }
}
