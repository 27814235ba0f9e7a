/*
 * Runs the IDelayCommand carried in each message; any exception it throws is caught and dropped.
 */
package com.kakao.music.fragment.base;

import android.os.Handler;
import android.os.Message;

class DelayCommandHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			((IDelayCommand) msg.obj).execute();
		} catch (Exception ignored) {
		}
	}
}
