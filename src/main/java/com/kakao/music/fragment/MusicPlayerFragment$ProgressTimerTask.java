/*
 * Posts a what-0 message to the fragment's progressHandler on each tick of its Timer, so the view
 * updates run on the handler's thread instead of the Timer thread.
 */
package com.kakao.music.fragment;

import android.os.Message;

import java.util.TimerTask;

class MusicPlayerFragment$ProgressTimerTask extends TimerTask {
    final MusicPlayerFragment fragment;

    MusicPlayerFragment$ProgressTimerTask(MusicPlayerFragment musicPlayerFragment) {
        super();
        this.fragment = musicPlayerFragment;
    }

    @Override
    public void run() {
        Message message = this.fragment.progressHandler.obtainMessage(0);
        // Removing the queued what-0 message first keeps at most one tick pending.
        this.fragment.progressHandler.removeMessages(0);
        this.fragment.progressHandler.sendMessage(message);
    }
}
