/*
 * Cancel button of the phase picker; it does nothing, so the stored phase stays unchanged.
 */
package com.kakao.music.setting;

import android.content.DialogInterface;

public final class PhaseCancelListener implements DialogInterface.OnClickListener {

    @Override public void onClick(DialogInterface dialogInterface, int i) {
    }
}
