/*
 * Callback for switching views between normal and selection modes, given as bit flags 1 and 2.
 */
package com.kakao.music.view;

public interface ModeChangeable {

	public static final int MODE_NORMAL = 1;
	public static final int MODE_SELECT = 1 << 1;
	public void onModeChange(final int mode);
}
