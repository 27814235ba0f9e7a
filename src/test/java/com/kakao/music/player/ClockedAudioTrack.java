package com.kakao.music.player;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Test stand-in for the phone's speaker: the written sound is played at the pace of the test's
 * clock, and the track takes no more than its buffer holds, as a device does. Robolectric's own
 * audio track counts all it is given as played at once, so a song ends as soon as it starts.
 */
@Implements(AudioTrack.class)
public class ClockedAudioTrack extends ShadowAudioTrack {
    @RealObject AudioTrack track;
    private long playingSince = -1;

    @Implementation
    @Override
    protected void play() {
        super.play();
        if (playingSince < 0) playingSince = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        if (playingSince >= 0) playingSince = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        if (playingSince < 0) return 0;
        long played = (SystemClock.uptimeMillis() - playingSince) * track.getSampleRate() / 1000;
        return (int) Math.min(super.getPlaybackHeadPosition(), played);
    }

    @Implementation(minSdk = 29)
    @Override
    protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
        int queued = super.getPlaybackHeadPosition() - getPlaybackHeadPosition();
        int frame = track.getChannelCount() * (track.getAudioFormat() == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2);
        int room = Math.max(0, (native_get_buffer_size_frames() - queued) * frame);
        return super.native_write_native_bytes(data, position, Math.min(size, room), format, blocking);
    }
}
