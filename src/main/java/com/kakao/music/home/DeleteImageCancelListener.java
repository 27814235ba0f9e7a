/*
 * A dialog button listener that does nothing; it is the image-delete cancel button.
 */
package com.kakao.music.home;

import android.content.DialogInterface;

public final class DeleteImageCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NO OP
    }
}
