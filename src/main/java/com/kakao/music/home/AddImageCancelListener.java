/*
 * A dialog button listener whose click does nothing; it serves as the add-image cancel button.
 */
package com.kakao.music.home;

import android.content.DialogInterface;

public final class AddImageCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NO OP
    }
}
