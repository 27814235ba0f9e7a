package com.kakao.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import app.player.task.PlaybackManager;

/**
 * Pauses playback when the audio output is about to turn noisy (headphones pulled out, a
 * Bluetooth headset gone), so the music does not go on from the speaker.
 */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            PlaybackManager.getInstance().pausePlaying();
        }
    }
}
