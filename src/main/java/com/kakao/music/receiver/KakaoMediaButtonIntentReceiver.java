/*
 * onReceive turns a media-button broadcast into a MusicService start. It keeps only the first
 * key-down of a known key and maps the key code to a service action, or to a command extra for
 * play. In an ordered broadcast it then stops the key reaching other receivers. register and
 * unregister name the receiver to the AudioManager by component, so no instance is kept.
 */
package com.kakao.music.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.kakao.music.service.MusicService;

/**
 * The old player's media-button receiver: while registered with the AudioManager it gets the
 * headset and media keys and hands each press to MusicService as its command (play/pause, next,
 * previous, pause on stop).
 */
public class KakaoMediaButtonIntentReceiver extends BroadcastReceiver {

    /**
     * The receiver is named by class, so unregister has to name the same component to undo this.
     */
    public static void register(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.registerMediaButtonEventReceiver(new ComponentName(context, KakaoMediaButtonIntentReceiver.class));
    }

    public static void unregister(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.unregisterMediaButtonEventReceiver(new ComponentName(context, KakaoMediaButtonIntentReceiver.class));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Key-up events and the repeats sent while a key is held are dropped, so one press gives
        // one command.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() > 0) {
            return;
        }
        String action;
        String command = null;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                // MusicService takes play only as the "play" command extra.
                action = null;
                command = "play";
                break;
            // A single headset hook press toggles play and pause, just as the play/pause key does.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                action = MusicService.ACTION_TOGGLE_PAUSE;
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
                action = MusicService.ACTION_PAUSE;
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                action = MusicService.ACTION_NEXT;
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                action = MusicService.ACTION_PREVIOUS;
                break;
            default:
                return;
        }
        // For KEYCODE_MEDIA_PLAY the intent carries no action and the command "play"; every other
        // key sends an action with a null command extra.
        context.startService(new Intent(context, MusicService.class).setAction(action).putExtra("command", command));
        // abortBroadcast is only allowed on ordered broadcasts; it keeps lower-priority receivers
        // from acting on the same key.
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
