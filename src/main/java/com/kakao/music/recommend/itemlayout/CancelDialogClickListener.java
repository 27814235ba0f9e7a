/*
 * Empty click handler; an AlertDialog closes itself on any button press, so cancelling does
 * nothing more.
 */
package com.kakao.music.recommend.itemlayout;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

	}
}
