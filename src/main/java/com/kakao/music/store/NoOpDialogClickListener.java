/*
 * An empty dialog button listener, used for the confirm button of the buy-limit alert.
 */
package com.kakao.music.store;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
