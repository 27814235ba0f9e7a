/*
 * Cancel button of the logout dialog; it does nothing, so no logout happens.
 */
package com.kakao.music.setting;

import android.content.DialogInterface;

public final class LogoutCancelListener implements DialogInterface.OnClickListener {

    @Override public void onClick(DialogInterface dialog, int which) {

    }
}
