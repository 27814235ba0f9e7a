/*
 * Holds one process-wide TextToSpeech engine in a static field. init creates it lazily on Lollipop
 * and later, and TtsInitListener configures it. speech flushes any queued speech and speaks the
 * text, but only in car UI mode. stop halts current speech, and release also shuts the engine down
 * and clears the field, so the next speech call creates a new engine.
 */
package com.kakao.music.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.kakao.music.MusicApplication;

import app.navigation.Logger2;

final public class TtsManager {

    public static TextToSpeech tts;

    public static final TtsManager INSTANCE = new TtsManager();



    public final void release() {
        TtsManager ttsManager = this;
        ttsManager.stop();
        try {
            TextToSpeech tts = TtsManager.tts;
            if (tts != null) {
                tts.shutdown();
            }
            TtsManager.tts = (TextToSpeech) null;
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    public final void init() {
        if (!CommonUtils.isOverLollipop())
            return;
        try {
            // If construction throws, tts stays null, and speech skips speaking until a later call
            // succeeds.
            TtsManager.tts = new TextToSpeech(MusicApplication.getInstance().getApplicationContext(), new TtsInitListener());
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    public final void speech(String msg) {
        // Below Lollipop, init returns without creating an engine, so nothing is spoken.
        if (TtsManager.tts == null)
            init();
        try {
            Logger2.d("speech : " + msg);
            Context context = MusicApplication.getInstance().getApplicationContext();
            // Messages are spoken only in car UI mode
            if (CommonUtils.isOverLollipop() && CommonUtils.isCarUiMode(context)) {
                if (TtsManager.tts != null && TtsManager.tts.isSpeaking() && TtsManager.tts != null) {
                    TtsManager.tts.stop();
                }
                // The utterance id comes from the application context's hash, so every utterance
                // gets the same id.
                String uid = String.valueOf(context.hashCode());
                if (TtsManager.tts != null) {
                    // QUEUE_FLUSH discards any utterances still queued before speaking this one.
                    TtsManager.tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null, uid);
                }
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    public final void stop() {
        try {
            if (TtsManager.tts != null && TtsManager.tts.isSpeaking() && TtsManager.tts != null) {
                TtsManager.tts.stop();
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

}
