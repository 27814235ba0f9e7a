/*
 * After the engine in TtsManager.tts initializes, this selects Korean when isLanguageAvailable
 * reports a non-negative result and otherwise falls back to the device's default locale.
 */
package com.kakao.music.util;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

final public class TtsInitListener implements TextToSpeech.OnInitListener {

    @Override
    public final void onInit(int status) {
        if ((TtsManager.tts != null ?
                TtsManager.tts.isLanguageAvailable(Locale.KOREAN) : -1) >= 0) {
            if (TtsManager.tts != null)
                TtsManager.tts.setLanguage(Locale.KOREAN);
        } else if (TtsManager.tts != null) {
            TtsManager.tts.setLanguage(Locale.getDefault());
        }
    }

}
