/*
 * Persists the developer-mode switch: each toggle writes the new checked state to the stored
 * debug-view flag.
 */
package com.kakao.music.setting;

import android.widget.CompoundButton;

import app.account.PreferenceStore;

public final class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceStore.getInstance().setDebugView(isChecked);
    }
}
