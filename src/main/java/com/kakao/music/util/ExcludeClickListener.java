/*
 * Confirm handler for the exclusion notice from ValidityCallback; it posts an ExcludeRetryRunnable
 * to the current looper instead of running it inside the click.
 */
package com.kakao.music.util;

import android.content.DialogInterface;
import android.os.Handler;

public final class ExcludeClickListener implements DialogInterface.OnClickListener {
    public final ValidityCallback validityCallback;

    public ExcludeClickListener(ValidityCallback validityCallback) {
        this.validityCallback = validityCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        new Handler().post(new ExcludeRetryRunnable(this));
    }
}
