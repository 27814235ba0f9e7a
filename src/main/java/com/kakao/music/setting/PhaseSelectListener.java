/*
 * Records the row tapped in the phase picker into the shared one-element array, which
 * PhaseConfirmListener reads on confirm.
 */
package com.kakao.music.setting;

import android.content.DialogInterface;

public final class PhaseSelectListener implements DialogInterface.OnClickListener {
    private final int[] selectedIndex;

    public PhaseSelectListener(int[] selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        selectedIndex[0] = which;
    }
}
