package com.kakao.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import app.navigation.Logger2;
import app.player.task.PlaybackManager;

/**
 * Registered by PlayerService while it plays: when the audio is about to come out of the speaker
 * (headphones pulled, a Bluetooth headset gone), playback stops as if the user stopped it.
 */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && PlaybackManager.getInstance().isPlaying()) {
            Logger2.w("audio becoming noisy: stop playing");
            PlaybackManager.getInstance().stopPlayingByUser();
        }
    }
}
