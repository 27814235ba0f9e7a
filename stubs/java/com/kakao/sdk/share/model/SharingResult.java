// Sharing stand-in (the share SDK can't be had): what a share hands back, the intent to start.
package com.kakao.sdk.share.model;

import android.content.Intent;

public final class SharingResult {
    private final Intent intent;

    public SharingResult(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
