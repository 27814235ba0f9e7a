package com.kakao.music.player;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The phone's audio output for the player tests (set in this package's robolectric.properties).
 * Robolectric's own AudioTrack counts every frame written as played, so a whole stream "plays"
 * within one step of the test's clock; this one plays the written frames at the track's sample
 * rate as the clock advances, and holds while paused.
 */
@Implements(AudioTrack.class)
public class ClockedAudioTrack extends ShadowAudioTrack {
    @RealObject AudioTrack track;
    long played;
    long countedAt;

    @Implementation
    @Override
    protected void play() {
        super.play();
        countedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        long now = SystemClock.uptimeMillis();
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            played = Math.min(super.getPlaybackHeadPosition(), played + (now - countedAt) * track.getSampleRate() / 1000);
        }
        countedAt = now;
        return (int) played;
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        played = 0;
    }
}
